/*
 * Checks interval requests told apart by tag. Two requests share one GPS registration at the first
 * request's interval, and both receive every fix. stopLocation with a tag ends only that request.
 * stopLocation with no tag ends all requests and removes the GPS registration.
 */
package com.bralevex.library.location.baidu

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocationIntervalTest {

    @Test
    fun handsBackEveryFixUntilStoppedByTargetOrAll() {
        SimulatedGps.grantLocationPermission()
        val manager = LocationManager.getInstance(RuntimeEnvironment.getApplication())
        val first = mutableListOf<Double>()
        val second = mutableListOf<Double>()
        manager.requestLocationInterval(1000, 1, null, "first") { onLocationChanged { _, location -> first.add(location!!.latitude) } }
        manager.requestLocationInterval(5000, 1, null, "second") { onLocationChanged { _, location -> second.add(location!!.latitude) } }
        // Each fix first moves the clock one second, so consecutive fixes are an interval apart
        // and none is dropped.
        SimulatedGps.fix(30.0, 120.0)
        // the second request joins the running one; its interval is dropped
        assertEquals(listOf(1000L), SimulatedGps.gpsRequests().map { it.intervalMillis })
        SimulatedGps.fix(30.1, 120.0)
        assertEquals(listOf(30.0, 30.1), first)

        // Only the request tagged first stops. The registration stays for second, so the 30.2 fix
        // reaches only second.
        manager.stopLocation("first")
        SimulatedGps.fix(30.2, 120.0)
        assertEquals(listOf(30.0, 30.1), first)
        assertEquals(listOf(30.0, 30.1, 30.2), second)

        // With no tag, every request stops, so 30.3 reaches no list and the provider is left with
        // no requests.
        manager.stopLocation()
        SimulatedGps.fix(30.3, 120.0)
        assertEquals(listOf(30.0, 30.1, 30.2), second)
        assertEquals(emptyList<Any>(), SimulatedGps.gpsRequests())
    }
}
