package com.bralevex.library.location.baidu

import android.Manifest
import android.app.Notification
import android.content.pm.PackageManager
import com.bralevex.library.permission.PermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationBackgroundPermissionTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Grants what the next permission request asks and hands back what it asked. */
    private fun grantNextRequest(): List<String> {
        val asking = Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val request = shadowOf(asking).lastRequestedPermission
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        return request.requestedPermissions.toList()
    }

    @Test
    fun asksForegroundLocationFirstThenBackgroundInARequestOfItsOwn() {
        val codes = mutableListOf<Int>()
        LocationManager.getInstance(app).requestLocationInterval(1000, 1, Notification(), "trip") {
            onLocationChanged { code, _ -> codes.add(code) }
        }
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), grantNextRequest())
        assertEquals(listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), grantNextRequest())
        SimulatedGps.fix(30.0, 120.0)
        assertEquals(listOf(0), codes)
    }
}
