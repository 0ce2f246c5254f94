/*
 * Checks that the shared time manager reports the device clock until a server time is set, and
 * after that reports the server time plus the clock time that has passed since.
 */
package com.bralevex.library.http.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VenusTimeManagerTest {

    @Test
    fun followsDeviceClockUntilServerTimeThenAddsElapsed() {
        // This is a process-wide singleton, so it must not have had a server time set before this
        // point.
        val manager = VenusTimeManager.INSTANCE
        val before = System.currentTimeMillis()
        assertTrue(manager.serverTime in before..System.currentTimeMillis())

        manager.updateServerTime(5_000L)
        // Robolectric's simulated clock moves 2500 ms, so the time read is 5000 + 2500 = 7500.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2_500))
        assertEquals(7_500L, manager.serverTime)
    }
}
