/*
 * Gates location-dependent flows on the GPS setting and Android runtime permissions, and reports
 * the outcome through LocationStateHolder's LiveData and an optional callback. Both public entry
 * points first call promptGpsSettings and stop if it shows its dialog. ensureLocationPermission
 * checks the permissions from LocationUtil one at a time and requests only the first missing one.
 * ensureLocationAndAudioPermission requests location, storage and audio together. In both request
 * paths, the grant callback posts true and invokes the callback only once ACCESS_FINE_LOCATION is
 * granted. The paths that need no request post false instead.
 */
package com.fenrano.api

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import com.torsavio.module.basecommon.utils.location.LocationStateHolder
import com.torsavio.module.business.R
import com.torsavio.module.business.ui.activity.SplashActivity
import com.torsavio.module.business.webview.WebViewActivity
import com.bralevex.library.baselibrary.utils.RouterUtil
import com.bralevex.library.location.common.util.LocationUtil
import com.bralevex.library.permission.PermissionActivity
import com.bralevex.library.permission.PermissionManager
import com.bralevex.library.permission.utils.ManuallyPermission
import com.bralevex.library.recoder.ui.dialog.RecorderPermissionDialog
import com.bralevex.library.takephoto.TakePhotoActivity
import com.bralevex.library.tts.SpeechManager
import com.bralevex.library.tts.config.Scene

/**
 * Exemption is matched on simple class names, and the names are rebuilt from RouterUtil on every
 * check.
 */
object LocationPermissionHelper {

    /**
     * 检查 GPS 是否开启，未开启则弹引导窗。
     *
     * @return true 表示已弹出引导窗，调用方应中断流程；false 表示 GPS 已开启
     */
    private fun promptGpsSettings(activity: Activity): Boolean {
        // When GPS is reported off, the dialog offers the location settings screen and its cancel
        // action does nothing. Returning true makes both entry points stop without calling
        // successFunction.
        if (!LocationUtil.gpsIsOpen(activity)) {
            PermissionDialogHelper.showDialog(
                activity,
                activity.getString(R.string.str_gps_per_hint),
                activity.getString(R.string.btn_go_setting),
                activity.getString(R.string.btn_cancel),
                { ManuallyPermission.gotoLocationSetting(activity) },
                {}
            )
            return true
        }
        return false
    }

    /**
     * 豁免列表：包含登录相关页面、启动页、WebView 页和权限相关页面。
     */
    fun getExemptActivityNames() =
        arrayOf(
            RouterUtil.getPostcard("/login/mobile").destination.simpleName,
            RouterUtil.getPostcard("/login/code").destination.simpleName,
            RouterUtil.getPostcard("/login/register").destination.simpleName,
            SplashActivity::class.java.simpleName,
            WebViewActivity::class.java.simpleName
        ) + getPermissionActivityNames()

    /**
     * 权限及拍照相关 Activity 列表。
     */
    fun getPermissionActivityNames() =
        arrayOf(PermissionActivity::class.java.simpleName, TakePhotoActivity::class.java.simpleName)

    /**
     * 判断指定 Activity 是否是权限相关 Activity
     */
    fun isPermissionActivity(activity: Activity) =
        activity.javaClass.simpleName in getPermissionActivityNames()

    /**
     * 判断指定 Activity 是否在豁免列表中
     */
    fun isExemptActivity(activity: Activity) =
        activity.javaClass.simpleName in getExemptActivityNames()

    /**
     * 统一的定位权限检查。
     * 豁免 Activity 直接跳过；GPS 未开启弹引导窗并中断；
     * 其他情况逐个检查，请求第一个缺失的权限。全部已授予时回调 successFunction。
     *
     * @param activity 当前 Activity
     * @param successFunction 所有权限均已授予后的回调
     */
    fun ensureLocationPermission(
        activity: Activity?,
        successFunction: (() -> Unit)? = null
    ) {
        // A null activity returns silently, and successFunction is not called.
        activity ?: return
        // Exempt screens return before the GPS check and any request, so successFunction is not
        // invoked for them.
        if (isExemptActivity(activity)) return
        if (promptGpsSettings(activity)) return

        // Below API 23 the loop is skipped and control falls through to the success path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The order of this list decides which missing permission is requested first.
            val permissions = LocationUtil.setupPermissions(false)
            permissions.forEach { permission ->
                if (activity.checkCallingOrSelfPermission(permission)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    requestSinglePermission(activity, permission, successFunction)
                    // This is a non-local return from ensureLocationPermission, so each call
                    // requests at most one permission. For example, if two listed permissions are
                    // both missing, only the first is requested here.
                    return
                }
            }
        }
        // Reached only when every listed permission passes checkCallingOrSelfPermission, or on
        // pre-M devices. This path posts false, while the grant callbacks post true.
        LocationStateHolder.instance.liveData.postValue(false)
        successFunction?.invoke()
    }

    /**
     * Callers reach this only after the SDK_INT >= M check in ensureLocationPermission.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun requestSinglePermission(
        activity: Activity,
        permission: String,
        successFunction: (() -> Unit)? = null
    ) {
        PermissionManager.getInstance().requestPermission(activity, permission) {
            onGranted {
                // Success depends on ACCESS_FINE_LOCATION, not on the permission just requested. A
                // grant of some other permission while fine location is still denied therefore
                // triggers nothing.
                if (activity.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    LocationStateHolder.instance.liveData.postValue(true)
                    successFunction?.invoke()
                }
            }
            // Only the denied entry matching the requested permission can open the app settings
            // dialog, and only when shouldShowRequestPermissionRationale is false. Otherwise the
            // denial passes silently.
            onDenied { permissions ->
                permissions.forEach { pair ->
                    if (pair.first == permission &&
                        !activity.shouldShowRequestPermissionRationale(permission)
                    ) {
                        PermissionDialogHelper.showDialog(
                            activity,
                            activity.getString(R.string.str_location_per_hint),
                            activity.getString(R.string.btn_go_setting),
                            activity.getString(R.string.btn_cancel),
                            { ManuallyPermission.gotoAppDetailSettingIntent(activity) },
                            {}
                        )
                    }
                }
            }
        }
    }

    /**
     * 批量请求 定位 + 存储 + 录音 权限。
     * 三项权限一并请求；授权回调中仅在定位权限已授予时回调 successFunction。
     * 低于 Android 6.0 时直接回调 successFunction。
     *
     * @param activity 当前 Activity
     * @param showRecorderDialog 录音被拒时是否弹录音权限引导窗
     * @param successFunction 定位权限已授予后的回调
     */
    fun ensureLocationAndAudioPermission(
        activity: Activity,
        showRecorderDialog: Boolean,
        successFunction: (() -> Unit)? = null
    ) {
        // There is no null or exempt-activity check here, so the GPS prompt is the first gate.
        if (promptGpsSettings(activity)) return

        // Pre-M devices skip the request, post false and call successFunction directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            LocationStateHolder.instance.liveData.postValue(false)
            successFunction?.invoke()
            return
        }

        // All three permissions go in one request, and the callbacks below handle each result
        // separately.
        requestPermissionGroup(
            activity,
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            ),
            showRecorderDialog,
            successFunction
        )
    }

    /**
     * Reached only from ensureLocationAndAudioPermission after its SDK_INT < M early return.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun requestPermissionGroup(
        activity: Activity,
        permissions: Array<String>,
        showRecorderDialog: Boolean,
        successFunction: (() -> Unit)? = null
    ) {
        PermissionManager.getInstance().requestPermission(activity, permissions) {
            // Storage and audio results have no effect on successFunction.
            onGranted {
                // 只有定位权限已授予才回调
                if (activity.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    LocationStateHolder.instance.liveData.postValue(true)
                    successFunction?.invoke()
                }
            }
            // Each denied pair is handled by permission name, so one denial event can show several
            // dialogs if several permissions were refused.
            onDenied { permissions ->
                permissions.forEach { pair ->
                    when (pair.first) {
                        Manifest.permission.RECORD_AUDIO -> {
                            // A denied audio permission is always announced through SpeechManager,
                            // whatever the rationale state.
                            SpeechManager.speak(
                                activity.getString(R.string.str_desc_of_recorder_permission),
                                Scene.Application,
                                1
                            )
                            // The recorder dialog is shown only on request. It can be cancelled,
                            // and its listener opens the app detail settings page.
                            if (showRecorderDialog) {
                                RecorderPermissionDialog.Builder(activity)
                                    .setCanCancel(true)
                                    .setListener {
                                        ManuallyPermission.gotoAppDetailSettingIntent(activity)
                                    }
                                    .build()
                                    .show()
                            }
                        }
                        Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                            // The storage settings dialog appears only when no rationale should be
                            // shown, the same rule requestSinglePermission applies.
                            if (!activity.shouldShowRequestPermissionRationale(pair.first)) {
                                PermissionDialogHelper.showDialog(
                                    activity,
                                    activity.getString(R.string.str_storage_per_hint),
                                    activity.getString(R.string.btn_go_setting),
                                    activity.getString(R.string.btn_cancel),
                                    { ManuallyPermission.gotoAppDetailSettingIntent(activity) },
                                    {}
                                )
                            }
                        }
                        Manifest.permission.ACCESS_FINE_LOCATION -> {
                            // A fine-location denial is handled like storage but with the location
                            // hint text, and it does not call successFunction.
                            if (!activity.shouldShowRequestPermissionRationale(pair.first)) {
                                PermissionDialogHelper.showDialog(
                                    activity,
                                    activity.getString(R.string.str_location_per_hint),
                                    activity.getString(R.string.btn_go_setting),
                                    activity.getString(R.string.btn_cancel),
                                    { ManuallyPermission.gotoAppDetailSettingIntent(activity) },
                                    {}
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
