/*
 * Checks that a one-shot request made while GPS is off answers once with a non-zero code and no
 * location. It then checks that, once GPS is back on, a new one-shot request on the same manager
 * gets the fix with code 0 and its latitude.
 */
package com.bralevex.library.location.baidu

import com.bralevex.library.location.common.entity.VenusLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocationGpsOffTest {

    @Test
    fun gpsOffAnswersAnErrorThenTheNextRequestTheFix() {
        SimulatedGps.grantLocationPermission()
        SimulatedGps.setEnabled(false)
        val manager = LocationManager.getInstance(RuntimeEnvironment.getApplication())
        val first = mutableListOf<Pair<Int, VenusLocation?>>()
        manager.requestLocationOnce { onLocationChanged { code, location -> first.add(code to location) } }
        // The error result is posted to the main looper, so it only arrives after the looper is
        // run here.
        SimulatedGps.idle()
        assertEquals(1, first.size)
        // Any non-zero code counts as the error; the exact code is not fixed by this test.
        assertNotEquals(0, first[0].first)
        assertNull(first[0].second)

        // fix would also turn the provider on; enabling it first makes the request start with GPS
        // on.
        SimulatedGps.setEnabled(true)
        val second = mutableListOf<Pair<Int, VenusLocation?>>()
        manager.requestLocationOnce { onLocationChanged { code, location -> second.add(code to location) } }
        SimulatedGps.fix(39.9, 116.4)
        // Only the last result is checked, so the test does not depend on how many callbacks the
        // second list receives.
        assertEquals(0, second.last().first)
        assertEquals(39.9, second.last().second!!.latitude, 0.0)
    }
}
