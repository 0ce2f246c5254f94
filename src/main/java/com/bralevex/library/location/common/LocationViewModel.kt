/*
 * Base for a view model over one location SDK. Subclasses implement the request and stop methods
 * and post results to locationChangedLiveData, which observers watch.
 */
package com.bralevex.library.location.common

import android.app.Notification
import androidx.lifecycle.MutableLiveData
import com.bralevex.library.location.common.data.LocationMode
import com.bralevex.library.location.common.entity.VenusLocation

/**
 * Runs a location SDK and posts each result as (code, location), code 0 meaning success.
 */
abstract class LocationViewModel {
    /**
     * The location is nullable so that a failure can be posted with a nonzero code and no fix.
     */
    val locationChangedLiveData = MutableLiveData<Pair<Int, VenusLocation?>>()

    var locationMode = LocationMode.NONE

    /**
     * Whether simulated (mock) locations are accepted.
     */
    var mockEnable = false

    abstract fun setApiKey(apiKey: String)

    abstract fun requestLocationInterval(interval: Long, notificationId: Int, notification: Notification?)

    abstract fun requestLocationOnce()

    abstract fun stopIntervalLocation()
}
