/*
 * Wraps a single BaiduLocationPlatform behind a chainable API. setLogger, mockEnable and setApiKey
 * return this, so they can be called in a row. requestLocationOnce and requestLocationInterval
 * first run the caller's ResultBuilder block, then ask PermissionManager for permission, and only
 * on result 0 hand a LocationCallback to the platform. Every outcome reaches the one action stored
 * in the builder as a code and an optional location, and both a permission refusal and a platform
 * failure deliver a null location. Interval requests tagged with a target are ended through
 * stopLocation with the same target.
 */
package com.bralevex.library.location.baidu

import android.app.Notification
import android.content.Context
import androidx.annotation.Keep
import com.bralevex.library.location.baidu.util.LogUtil
import com.bralevex.library.location.baidu.util.Logger
import com.bralevex.library.location.common.LocationCallback
import com.bralevex.library.location.common.LocationPlatform
import com.bralevex.library.location.common.PermissionManager
import com.bralevex.library.location.common.entity.VenusLocation

/**
 * Process-wide singleton. The application context of the first getInstance call's Context is kept,
 * so no Activity is held, and used for every permission request.
 */
@Keep
class LocationManager private constructor(private var context: Context) {
    /**
     * Obtained once in init and never reassigned; every request, stop and setting is delegated to
     * it.
     */
    private var mLocationPlatform: LocationPlatform

    companion object {
        @Volatile
        private var INSTANCE: LocationManager? = null

        private fun build(activity: Context): LocationManager {
            return LocationManager(
                activity.applicationContext
            )
        }

        /**
         * 获得实例，建议用 application 初始化实例，不用每次都 [setLogger], [setApiKey]
         * @param activity 可以上下文，下文对应那个对象，通过上下文请求相关定位权限
         * @return [LocationManager] 实例
         */
        fun getInstance(activity: Context): LocationManager =
            INSTANCE ?: synchronized(this) {
                // Checked again under the lock so that two threads passing the outer check build
                // only one instance; later calls ignore their Context and return the first
                // instance.
                INSTANCE ?: build(activity).also { INSTANCE = it }
            }
    }

    init {
        mLocationPlatform = BaiduLocationPlatform.getInstance(context.applicationContext)
    }

    /**
     * 设置日志记录接口实例
     * @param logger 日志记录接口
     * @return [LocationManager]
     */
    fun setLogger(logger: Logger): LocationManager {
        // LogUtil is a process-wide object, so this logger replaces any earlier one for all
        // callers, not just this manager.
        LogUtil.setLogger(logger)
        return this
    }

    /**
     * 开启假位置开关
     * @param mockEnable 打开开关
     * @return [LocationManager]
     */
    fun mockEnable(mockEnable: Boolean): LocationManager {
        mLocationPlatform.mockEnable = mockEnable
        return this
    }

    /**
     * 设置 ApiKey
     * @param apiKey ApiKey
     */
    fun setApiKey(apiKey: String): LocationManager {
        mLocationPlatform.setApiKey(apiKey)
        return this
    }

    /**
     * 单次定位
     * @param resultBuilder 定位监听
     */
    fun requestLocationOnce(resultBuilder: ResultBuilder.() -> Unit) {
        val builder = ResultBuilder()
        // The block runs before the permission request, so its action is stored before any result
        // arrives; if the block never calls onLocationChanged, every result is silently dropped by
        // the ?.invoke.
        builder.resultBuilder()
        PermissionManager.getInstance()
            .requestPermission(context, false, {
                it.onResult { result ->
                    if (result == 0) {
                        mLocationPlatform.requestLocationOnce(object : LocationCallback {
                            override fun onFail(code: Int) {
                                // A platform failure reports its own code in place of the
                                // permission result, with no location.
                                builder.mOnLocationChangedAction?.invoke(code, null)
                            }

                            override fun onLocationChanged(location: VenusLocation) {
                                // result is always 0 on this path, so a success arrives as (0,
                                // location).
                                builder.mOnLocationChangedAction?.invoke(result, location)
                            }
                        })
                    } else {
                        // Any non-zero permission result is passed through unchanged with a null
                        // location, and the platform is never called.
                        builder.mOnLocationChangedAction?.invoke(result, null)
                    }
                }
            })
    }

    /**
     * 间隔定位
     *
     * @param interval 定位间隔
     * @param notificationId 通知 ID， 开启后台定位的时候有用
     * @param notification 通知实例， 开启后台定位的时候有用
     * @param target 标记，对应 [stopLocation] target 参数，想要针对特定定会调用只需置入标记
     * @param resultBuilder 定位监听
     */
    fun requestLocationInterval(
        interval: Long, notificationId: Int, notification: Notification?,
        target: String? = null, resultBuilder: ResultBuilder.() -> Unit
    ) {
        val builder = ResultBuilder()
        builder.resultBuilder()

        PermissionManager.getInstance().requestPermission(context, notification != null, { request ->
            request.onResult { result ->
                if (result == 0) {
                    // target is handed on so that a later stopLocation with the same value can
                    // refer to this request.
                    mLocationPlatform.requestLocationInterval(
                        interval,
                        notificationId,
                        notification,
                        target,
                        object : LocationCallback {
                            override fun onFail(code: Int) {
                                builder.mOnLocationChangedAction?.invoke(code, null)
                            }

                            override fun onLocationChanged(location: VenusLocation) {
                                builder.mOnLocationChangedAction?.invoke(result, location)
                            }
                        }
                    )
                } else {
                    builder.mOnLocationChangedAction?.invoke(result, null)
                }
            }
        })
    }

    /**
     * 停止定位，对应 [requestLocationInterval]
     *
     * @see [requestLocationInterval]
     *
     * @param target 标记，对应 [requestLocationInterval] target 参数，只有对应标记才会停止定位
     */
    fun stopLocation(target: String? = null) {
        // Delegates directly, without a permission check; with the default null target, what stops
        // is decided by the platform.
        mLocationPlatform.stopIntervalLocation(target)
    }

    @Keep
    inner class ResultBuilder internal constructor() {
        /**
         * Each onLocationChanged call overwrites this, so only the last action given in the block
         * is used.
         */
        internal var mOnLocationChangedAction: ((Int, VenusLocation?) -> Unit)? = null

        fun onLocationChanged(action: (Int, VenusLocation?) -> Unit) {
            mOnLocationChangedAction = action
        }
    }
}
