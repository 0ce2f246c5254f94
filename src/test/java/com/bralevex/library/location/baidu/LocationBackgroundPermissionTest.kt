/*
 * Checks the permission order for an interval location request. Fine and coarse location are asked
 * for together first, background location follows in a request of its own, and only then does a
 * single fix arrive with code 0.
 */
package com.bralevex.library.location.baidu

import android.Manifest
import android.app.Notification
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocationBackgroundPermissionTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun asksForegroundLocationFirstThenBackgroundInARequestOfItsOwn() {
        val codes = mutableListOf<Int>()
        LocationManager.getInstance(app).requestLocationInterval(1000, 1, Notification(), "trip") {
            onLocationChanged { code, _ -> codes.add(code) }
        }
        // Granting the foreground request is what allows the second request to be started.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), answerNextPermissionRequest(grant = true))
        assertEquals(listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), answerNextPermissionRequest(grant = true))
        SimulatedGps.fix(30.0, 120.0)
        // The single fix produces exactly one callback, with code 0.
        assertEquals(listOf(0), codes)
    }
}
