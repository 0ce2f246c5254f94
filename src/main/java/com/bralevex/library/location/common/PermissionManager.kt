package com.bralevex.library.location.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.bralevex.library.permission.PermissionActivity

/**
 * Location permission for the location library: result 0 when granted, else [RESULT_DENIED].
 */
class PermissionManager private constructor() {

    /**
     * Asks for fine and coarse location, and for background location too when [background] is
     * set, through the permission library when they are not granted yet.
     */
    fun requestPermission(context: Context, background: Boolean, block: (PermissionRequest) -> Unit) {
        val request = PermissionRequest().also(block)
        val permissions = mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (background && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        val missing = permissions.filter { context.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            request.resultAction?.invoke(0)
        } else {
            PermissionActivity.request(context, missing.toTypedArray()) { denied ->
                request.resultAction?.invoke(if (denied.isEmpty()) 0 else RESULT_DENIED)
            }
        }
    }

    class PermissionRequest internal constructor() {
        internal var resultAction: ((Int) -> Unit)? = null

        fun onResult(action: (Int) -> Unit) {
            resultAction = action
        }
    }

    companion object {
        const val RESULT_DENIED = 1
        private val INSTANCE = PermissionManager()

        fun getInstance() = INSTANCE
    }
}
