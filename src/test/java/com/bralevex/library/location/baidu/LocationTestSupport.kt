/*
 * Test helpers for Robolectric's simulated permission dialog and GPS provider.
 * answerNextPermissionRequest takes the permission activity that the code under test last started,
 * sets it up and answers it the way the system dialog would. SimulatedGps grants the location
 * permissions, switches the GPS provider, lists its requests, and feeds fixes that are delivered
 * by running the main looper.
 */
package com.bralevex.library.location.baidu

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import com.bralevex.library.permission.PermissionActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.location.LocationManager as AndroidLocationManager

/** Answers the next permission request as the system dialog would; hands back what it asked. */
fun answerNextPermissionRequest(grant: Boolean): List<String> {
    val app = RuntimeEnvironment.getApplication()
    // A permission request must already be pending. nextStartedActivity takes that intent off the
    // queue, so each call answers the next request in turn.
    val asking = Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    val request = shadowOf(asking).lastRequestedPermission
    // The grant is also recorded on the application, so later permission checks by the code under
    // test see it.
    if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions)
    val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
    // Every permission asked for gets the same result, so one call grants or denies the whole
    // request.
    asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
    return request.requestedPermissions.toList()
}

/** The device's GPS as Robolectric simulates it. */
object SimulatedGps {
    /**
     * A getter rather than a stored value, so each use reads the system service of the current
     * test's application.
     */
    private val manager get() = RuntimeEnvironment.getApplication().getSystemService(AndroidLocationManager::class.java)

    fun grantLocationPermission() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * Switches only the GPS provider; other providers are left as they are.
     */
    fun setEnabled(enabled: Boolean) = shadowOf(manager).setProviderEnabled(AndroidLocationManager.GPS_PROVIDER, enabled)

    fun gpsRequests() = shadowOf(manager).getLocationRequests(AndroidLocationManager.GPS_PROVIDER)

    /** Lets the main looper run what is posted to it. */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A GPS fix a second after the last, as a fix within a request's interval is not handed on. */
    fun fix(latitude: Double, longitude: Double, mock: Boolean = false) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The provider is switched on before every fix, so a fix arrives even after
        // setEnabled(false).
        setEnabled(true)
        shadowOf(manager).simulateLocation(Location(AndroidLocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 5f
            bearing = 90f
            altitude = 50.0
            speed = 10f
            // Both timestamps are read after the clock has moved forward, so each fix is newer
            // than the one before.
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
            isMock = mock
        })
        // Running the looper delivers the listener callbacks before fix returns, so callers can
        // assert straight away.
        idle()
    }
}
