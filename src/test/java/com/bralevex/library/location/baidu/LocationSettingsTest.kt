/*
 * Checks that settings chained on the manager take effect. With mocks disabled, a mock fix is
 * dropped and the logger gets exactly one line for the single fix delivered. After mocks are
 * enabled again, a new request receives the next mock fix rather than the last fix again.
 */
package com.bralevex.library.location.baidu

import com.bralevex.library.location.baidu.util.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocationSettingsTest {

    @Test
    fun mockSettingReachesTheClientAndTheLoggerGetsEachResult() {
        SimulatedGps.grantLocationPermission()
        val lines = mutableListOf<String>()
        // setLogger, setApiKey and mockEnable each return the manager, so one chain configures it.
        val manager = LocationManager.getInstance(RuntimeEnvironment.getApplication())
            .setLogger(object : Logger {
                override fun write(msg: String) {
                    lines.add(msg)
                }
            })
            .setApiKey("key")
            .mockEnable(false)
        val fixes = mutableListOf<Double>()
        manager.requestLocationInterval(1000, 1, null, "mock") { onLocationChanged { _, location -> fixes.add(location!!.latitude) } }
        // This fix is flagged as mock, so with mocks disabled it is never handed on.
        SimulatedGps.fix(31.0, 121.0, mock = true)
        SimulatedGps.fix(31.1, 121.0)
        assertEquals(listOf(31.1), fixes)
        // Only the fix that was delivered is logged; the dropped mock fix writes no line.
        assertEquals(1, lines.size)
        // The message is passed as the assertion text, so a failure shows the line that was
        // logged.
        assertTrue(lines[0], lines[0].startsWith("LocationLog -> LocationResult : code=61  location=(31.1,121.0)"))

        // All requests are stopped before the setting changes, so the next request is started with
        // mocks enabled.
        manager.stopLocation()
        manager.mockEnable(true)
        manager.requestLocationInterval(1000, 1, null, "mock") { onLocationChanged { _, location -> fixes.add(location!!.latitude) } }
        SimulatedGps.fix(31.2, 121.0, mock = true)
        // a new request gets the mock fix, not the last one again
        assertEquals(listOf(31.1, 31.2), fixes)
    }
}
