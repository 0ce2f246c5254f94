/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves, and for the
 * device behind it: it listens to Android's GPS provider (android.location.LocationManager) and
 * hands each fix on as a BDLocation of type TypeGpsLocation, or a result of type TypeGpsOff while
 * the GPS provider is disabled. Under Robolectric the shadow LocationManager's simulated locations
 * drive it.
 */
package com.baidu.location

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LocationClient(private val context: Context) {
    var locOption = LocationClientOption()
    private val listeners = mutableListOf<BDAbstractLocationListener>()
    private var foregroundNotificationId: Int? = null
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private val gpsListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            if (location.isFromMockProvider && !locOption.enableSimulateGps) return
            deliver(toBDLocation(location))
        }

        override fun onProviderDisabled(provider: String) {
            deliver(BDLocation().apply { locType = BDLocation.TypeGpsOff })
        }
    }

    private fun deliver(bdLocation: BDLocation) {
        if (locOption.isOnceLocation) stop()
        listeners.toList().forEach { it.onReceiveLocation(bdLocation) }
    }

    fun registerLocationListener(listener: BDAbstractLocationListener) {
        listeners.add(listener)
    }

    /**
     * Starts listening: once for a one-shot option, else every scanSpan milliseconds. With the GPS
     * provider disabled the listeners get a TypeGpsOff result, posted as the SDK answers.
     */
    @SuppressLint("MissingPermission")
    fun start() {
        // A scanSpan under 1000 is passed on unchanged, so the stub keeps delivering fixes,
        // whereas the Baidu SDK then locates only once.
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER, locOption.scanSpan.toLong(), 0f, gpsListener, Looper.getMainLooper()
        )
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Handler(Looper.getMainLooper()).post { gpsListener.onProviderDisabled(LocationManager.GPS_PROVIDER) }
        }
    }

    fun stop() {
        locationManager.removeUpdates(gpsListener)
    }

    /**
     * Shows the notification while locating, as a foreground service would.
     */
    fun enableLocInForeground(notificationId: Int, notification: Notification) {
        foregroundNotificationId = notificationId
        notificationManager().notify(notificationId, notification)
    }

    fun disableLocInForeground(removeNotification: Boolean) {
        val id = foregroundNotificationId ?: return
        if (removeNotification) notificationManager().cancel(id)
        foregroundNotificationId = null
    }

    private fun notificationManager() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Coordinates are passed on raw and coorType and isNeedAddress are ignored, whereas the Baidu
     * SDK converts to the chosen coordinate type and fills the city and address fields when asked.
     */
    private fun toBDLocation(location: Location) = BDLocation().apply {
        locType = BDLocation.TypeGpsLocation
        locTypeDescription = location.provider
        latitude = location.latitude
        longitude = location.longitude
        radius = location.accuracy
        direction = location.bearing
        altitude = location.altitude
        speed = location.speed
        time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(location.time))
    }
}
