/*
 * Drives the Baidu LocationClient and turns each result into a (code, location) pair posted to
 * locationChangedLiveData: code 0 with a converted location for GPS, offline or network fixes, and
 * code 1 with null otherwise. locationMode guards the flow. Interval requests start only when not
 * already in interval mode, and they reuse one lazily built client. One-off requests start only
 * from NONE and use a separate client that stops itself after its first result.
 * stopIntervalLocation shuts down the shared client and resets the mode to NONE.
 */
package com.bralevex.library.location.baidu

import android.app.Notification
import android.content.Context

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.bralevex.library.location.baidu.util.BaiduLocationUtil
import com.bralevex.library.location.baidu.util.LogUtil
import com.bralevex.library.location.common.LocationViewModel
import com.bralevex.library.location.common.data.LocationMode

/**
 * 位置监控
 */
internal class BaiduLocationViewModel constructor(private var context: Context) :
    LocationViewModel() {

    private var mLocationClient: LocationClient? = null

    override fun setApiKey(apiKey: String) {
        // 百度定位不使用ApiKey
    }

    private fun createOption(): LocationClientOption {
        //通过LocationClientOption设置LocationClient相关参数
        val option = LocationClientOption()
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        option.coorType = "gcj02" // 设置返回的定位结果坐标系
        option.openGps = true // 可选，设置是否使用gps
        option.setIsNeedAddress(true) // 可选，设置是否需要地址信息
        option.setIsNeedLocationDescribe(true) // 可选，设置是否需要地址描述
        // mockEnable is read when the option is built, so changing it affects only clients
        // configured afterwards.
        option.enableSimulateGps = mockEnable // 可选，设置是否需要过滤GPS仿真结果
        option.setIgnoreKillProcess(false)
        option.isIgnoreCacheException = true//忽略缓存异常
        return option
    }

    /**
     * The same client serves every interval run until stopIntervalLocation drops it, after which
     * the next call builds a fresh one.
     */
    private fun getClient(): LocationClient {
        if (mLocationClient == null) {
            mLocationClient = LocationClient(context.applicationContext)
        }
        return mLocationClient!!
    }

    override fun requestLocationInterval(
        interval: Long,
        notificationId: Int,
        notification: Notification?
    ) {
        if (locationMode == LocationMode.INTERVAL) return
        val option = createOption()
        // toInt keeps only the low 32 bits, so a Long interval outside Int range wraps instead of
        // clamping.
        option.scanSpan = interval.toInt()
        val client = getClient()
        client.locOption = option
        @Suppress("ANONYMOUS_VALUE_PASSED_TO_NON_ANONYMOUS_PARAMETER")
        client.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(bdLocation: BDLocation?) {
                LogUtil.write("LocationResult : code=${bdLocation?.locType}  location=(${bdLocation?.latitude},${bdLocation?.longitude}) address=${bdLocation?.addrStr}")
                if (bdLocation != null && (bdLocation.locType == BDLocation.TypeGpsLocation
                            || bdLocation.locType == BDLocation.TypeOffLineLocation
                            || (bdLocation.locType == BDLocation.TypeNetWorkLocation))
                ) {
                    // postValue lets this run off the main thread; if several results are posted
                    // before dispatch, observers see only the last.
                    locationChangedLiveData.postValue(
                        Pair(
                            0,
                            BaiduLocationUtil.transformLocation(bdLocation)
                        )
                    )
                } else {
                    locationChangedLiveData.postValue(Pair(parseErrorCode(), null))
                }
            }
        })
        // The client enters foreground mode only when a notification is supplied, paired with the
        // given id.
        notification?.also {
            client.enableLocInForeground(notificationId, it)
        }
        client.start()
        // Set after start so that repeated calls return at the guard until stopIntervalLocation
        // resets it.
        locationMode = LocationMode.INTERVAL
    }

    override fun requestLocationOnce() {
        when (locationMode) {
            LocationMode.NONE -> {
                val option = createOption()
                // A one-off fix with no repeating scan, so the listener fires once and then stops
                // its own client.
                option.isOnceLocation = true
                option.scanSpan = 0
                // A separate client, so this run neither reconfigures nor stops the shared
                // interval client.
                val locationClient = LocationClient(context.applicationContext)
                locationClient.locOption = option
                @Suppress("ANONYMOUS_VALUE_PASSED_TO_NON_ANONYMOUS_PARAMETER")
                locationClient.registerLocationListener(object : BDAbstractLocationListener() {
                    override fun onReceiveLocation(bdLocation: BDLocation?) {
                        LogUtil.write("LocationResult : code=${bdLocation?.locType}  location=(${bdLocation?.latitude},${bdLocation?.longitude}) address=${bdLocation?.addrStr}")
                        if (bdLocation != null && (bdLocation.locType == BDLocation.TypeGpsLocation
                                    || bdLocation.locType == BDLocation.TypeOffLineLocation
                                    || (bdLocation.locType == BDLocation.TypeNetWorkLocation))
                        ) {
                            locationChangedLiveData.postValue(
                                Pair(
                                    0,
                                    BaiduLocationUtil.transformLocation(bdLocation)
                                )
                            )
                        } else {
                            locationChangedLiveData.postValue(Pair(parseErrorCode(), null))
                        }
                        locationClient.stop()
                        // Back to NONE so the next one-off request can start a new client.
                        locationMode = LocationMode.NONE
                    }
                })
                locationClient.start()
                locationMode = LocationMode.ONCE
            }
            // A one-off run is already pending, and its result reaches every observer now waiting.
            LocationMode.ONCE -> {
            }
            // Interval updates are running, and the next periodic result answers the request.
            LocationMode.INTERVAL -> {
            }
        }
    }

    override fun stopIntervalLocation() {
        // Leaves foreground mode before stopping; all calls are no-ops when no interval client was
        // built.
        mLocationClient?.disableLocInForeground(true)
        mLocationClient?.stop()
        mLocationClient = null
        locationMode = LocationMode.NONE
    }

    /**
     * Callers therefore get 1 for every failure, including a null result.
     */
    private fun parseErrorCode(): Int {
        // 不区分百度错误码，统一返回1
        return 1
    }

    companion object {
        @Volatile
        private var INSTANCE: BaiduLocationViewModel? = null

        /**
         * Same double-checked locking as the platform class, keyed to the application context so
         * no Activity is held.
         */
        fun getInstance(context: Context): BaiduLocationViewModel {
            return INSTANCE
                ?: synchronized(this) {
                INSTANCE
                    ?: BaiduLocationViewModel(context.applicationContext).also {
                    INSTANCE = it
                }
            }
        }
    }
}
