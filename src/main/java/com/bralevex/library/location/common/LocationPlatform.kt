/*
 * Abstraction over one location SDK, where one-shot and repeating requests both report through
 * LocationCallback. A repeating request takes a notification id, an optional notification and a
 * target, the same parameter that stopIntervalLocation takes.
 */
package com.bralevex.library.location.common

import android.app.Notification

/**
 * A location SDK as LocationManager drives it.
 */
abstract class LocationPlatform {
    abstract var mockEnable: Boolean

    abstract fun requestLocationInterval(
        interval: Long,
        notificationId: Int,
        notification: Notification?,
        target: String?,
        locationCallback: LocationCallback
    )

    abstract fun requestLocationOnce(locationCallback: LocationCallback)

    abstract fun setApiKey(apiKey: String)

    abstract fun stopIntervalLocation(target: String?)
}
