/*
 * Checks one-shot requests on the manager. The manager must not keep alive the screen that first
 * created it. A denied permission hands back RESULT_DENIED with no location. A granted request
 * hands back one fix with its fields mapped and then stops listening. A later request waits for a
 * new fix instead of replaying the old one.
 */
package com.bralevex.library.location.baidu

import android.app.Activity
import com.bralevex.library.location.common.PermissionManager
import com.bralevex.library.location.common.data.MapType
import com.bralevex.library.location.common.entity.VenusLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class LocationOnceTest {

    /** A screen that makes the first getInstance call and is then closed; hands back a weak reference to it. */
    private fun firstCallFromAClosedScreen(): WeakReference<Activity> {
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        LocationManager.getInstance(screen.get())
        // Once destroy has run, only the weak reference leaves this method, so the activity can be
        // collected unless the manager still holds it.
        return WeakReference(screen.pause().stop().destroy().get())
    }

    @Test
    fun deniedHandsBackTheResultThenGrantedHandsBackTheFix() {
        val app = RuntimeEnvironment.getApplication()
        val closed = firstCallFromAClosedScreen()
        // Tries a garbage collection and a 50 ms pause up to 20 times, about one second in all,
        // because a single gc call need not collect the activity.
        repeat(20) { if (closed.get() != null) { System.gc(); Thread.sleep(50) } }
        assertNull("the manager keeps a closed screen alive", closed.get())
        val results = mutableListOf<Pair<Int, VenusLocation?>>()
        // getInstance now receives the application, after the first call came from a screen.
        val manager = LocationManager.getInstance(app)

        manager.requestLocationOnce { onLocationChanged { code, location -> results.add(code to location) } }
        // Denying the request should hand back the result at once, with no fix needed.
        answerNextPermissionRequest(grant = false)
        assertEquals(listOf(PermissionManager.RESULT_DENIED to null), results)

        SimulatedGps.grantLocationPermission()
        manager.requestLocationOnce { onLocationChanged { code, location -> results.add(code to location) } }
        // The fix arrives with accuracy 5 and bearing 90, the values checked below.
        SimulatedGps.fix(39.9, 116.4)
        assertEquals(2, results.size)
        val (code, location) = results[1]
        assertEquals(0, code)
        assertEquals(39.9, location!!.latitude, 0.0)
        assertEquals(116.4, location.longitude, 0.0)
        assertEquals(5f, location.accuracy)
        assertEquals(90f, location.bearing)
        // 1 is the type a GPS location maps to, as the transform test for the util also expects.
        assertEquals(1, location.locationType)
        assertEquals(MapType.BAIDU.type, location.mapType)
        // a one-shot fix stops listening
        assertEquals(emptyList<Any>(), shadowOf(app.getSystemService(android.location.LocationManager::class.java)).locationUpdateListeners)

        // a later request waits for a fresh fix, and the fix answers it alone, once
        manager.requestLocationOnce { onLocationChanged { code, location -> results.add(code to location) } }
        // Running the looper without a new fix must deliver nothing, which shows the earlier fix
        // is not handed over again.
        SimulatedGps.idle()
        assertEquals(2, results.size)
        SimulatedGps.fix(40.0, 116.4)
        // drop(1) skips the denied entry. 40.0 appears once, so the fix reached only the waiting
        // request.
        assertEquals(listOf(39.9, 40.0), results.drop(1).map { it.second!!.latitude })
    }
}
