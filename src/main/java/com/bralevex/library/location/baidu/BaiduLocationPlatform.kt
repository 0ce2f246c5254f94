/*
 * Connects LocationCallback listeners to the shared location view model by observing its LiveData
 * on the main thread. Each interval request binds an observer stored under a target key, and each
 * one-off request binds an observer that removes itself after one result. Both skip the value the
 * LiveData already holds when they bind. Both report code 0 with a location as success and any
 * other result as failure. stopIntervalLocation removes observers by key or all together, and it
 * stops interval updates in the view model only once no keyed observer remains.
 */
package com.bralevex.library.location.baidu

import android.app.Notification
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.ArrayMap

import androidx.lifecycle.Observer

import com.bralevex.library.location.common.LocationCallback
import com.bralevex.library.location.common.LocationPlatform
import com.bralevex.library.location.common.LocationViewModel
import com.bralevex.library.location.common.entity.VenusLocation

internal class BaiduLocationPlatform constructor(context: Context) : LocationPlatform() {
    private val mLocationViewModel: LocationViewModel
    private val mMainHandler: Handler

    /**
     * Touched only inside main-thread posts and in stopIntervalLocation.
     */
    private var mObserveMap: ArrayMap<String, Observer<Pair<Int, VenusLocation?>>> = ArrayMap()

    init {
        mLocationViewModel = BaiduLocationViewModel.getInstance(context)

        mMainHandler = Handler(Looper.getMainLooper())
    }

    override var mockEnable: Boolean
        get() = mLocationViewModel.mockEnable
        set(value) {
            mLocationViewModel.mockEnable = value
        }

    override fun requestLocationInterval(
        interval: Long,
        notificationId: Int,
        notification: Notification?,
        target: String?,
        locationCallback: LocationCallback
    ) {
        // Without a target the key is a timestamp the caller never sees, so such an observer is
        // removed only by stopIntervalLocation(null).
        val key: String = target ?: System.currentTimeMillis().toString()
        if (mObserveMap.containsKey(key)) return
        // The result the LiveData already holds when the observer is bound is an earlier one.
        var stale: Pair<Int, VenusLocation?>? = null
        val observe = Observer<Pair<Int, VenusLocation?>> {
            // Identity comparison: a newly posted Pair is a different object even when equal in
            // content, so only the exact held value is skipped.
            if (it === stale) return@Observer

            if (it.first == 0 && it.second != null) {
                locationCallback.onLocationChanged(it.second!!)
            } else {
                locationCallback.onFail(it.first)
            }
        }
        //数据监控是主线程，post到主线程执行绑定监听
        mMainHandler.post(Runnable {
            // Checked again here because two posts for the same key can both pass the earlier
            // check before either runs.
            if (mObserveMap.containsKey(key)) return@Runnable
            stale = mLocationViewModel.locationChangedLiveData.value
            mLocationViewModel.locationChangedLiveData.observeForever(observe)
            mObserveMap.put(key, observe)
            // The view model returns early when already in interval mode, so a later key's
            // interval does not change the running scan span.
            mLocationViewModel.requestLocationInterval(interval, notificationId, notification)
        })
    }

    override fun requestLocationOnce(locationCallback: LocationCallback) {
        //数据监控是主线程，post到主线程执行绑定监听
        mMainHandler.post {
            // The result the LiveData already holds is an earlier one; the next result answers
            // this request, and the observer is removed with it.
            val stale = mLocationViewModel.locationChangedLiveData.value
            mLocationViewModel.locationChangedLiveData.observeForever(object : Observer<Pair<Int, VenusLocation?>> {
                override fun onChanged(it: Pair<Int, VenusLocation?>) {
                    if (it === stale) return
                    // Removed before the callback so one request triggers its callback at most
                    // once.
                    mLocationViewModel.locationChangedLiveData.removeObserver(this)
                    if (it.first == 0 && it.second != null) {
                        locationCallback.onLocationChanged(it.second!!)
                    } else {
                        locationCallback.onFail(it.first)
                    }
                }
            })
            // The view model starts a run only from NONE; otherwise this observer waits for the
            // next result of whatever run is already active.
            mLocationViewModel.requestLocationOnce()
        }
    }

    override fun setApiKey(apiKey: String) {
        mLocationViewModel.setApiKey(apiKey)
    }

    override fun stopIntervalLocation(target: String?) {
        if (target != null) {
            val observer = mObserveMap.remove(target)
            if (observer != null) {
                mLocationViewModel.locationChangedLiveData.removeObserver(observer)
            }
        } else {
            //全部移除
            for (observer in mObserveMap.values) {
                mLocationViewModel.locationChangedLiveData.removeObserver(observer)
            }
            mObserveMap.clear()
        }
        //定位需要全部释放
        if (mObserveMap.isEmpty()) {
            mLocationViewModel.stopIntervalLocation()
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: BaiduLocationPlatform? = null

        /**
         * Double-checked locking: the volatile read skips the lock once built, and the second read
         * inside the lock stops two threads from both constructing.
         */
        fun getInstance(context: Context): BaiduLocationPlatform {
            return INSTANCE
                ?: synchronized(this) {
                INSTANCE
                    ?: BaiduLocationPlatform(context.applicationContext).also { INSTANCE = it }
            }
        }
    }
}
