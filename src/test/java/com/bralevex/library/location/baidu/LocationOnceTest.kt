package com.bralevex.library.location.baidu

import com.bralevex.library.location.common.PermissionManager
import com.bralevex.library.location.common.data.MapType
import com.bralevex.library.location.common.entity.VenusLocation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationOnceTest {

    @Test
    fun deniedHandsBackTheResultThenGrantedHandsBackTheFix() {
        val app = RuntimeEnvironment.getApplication()
        val results = mutableListOf<Pair<Int, VenusLocation?>>()
        val manager = LocationManager.getInstance(app)

        manager.requestLocationOnce { onLocationChanged { code, location -> results.add(code to location) } }
        answerNextPermissionRequest(grant = false)
        assertEquals(listOf(PermissionManager.RESULT_DENIED to null), results)

        SimulatedGps.grantLocationPermission()
        manager.requestLocationOnce { onLocationChanged { code, location -> results.add(code to location) } }
        SimulatedGps.fix(39.9, 116.4)
        assertEquals(2, results.size)
        val (code, location) = results[1]
        assertEquals(0, code)
        assertEquals(39.9, location!!.latitude, 0.0)
        assertEquals(116.4, location.longitude, 0.0)
        assertEquals(5f, location.accuracy)
        assertEquals(90f, location.bearing)
        assertEquals(1, location.locationType)
        assertEquals(MapType.BAIDU.type, location.mapType)
        // a one-shot fix stops listening
        assertEquals(emptyList<Any>(), shadowOf(app.getSystemService(android.location.LocationManager::class.java)).locationUpdateListeners)
    }
}
