/*
 * Requests location permissions in up to two stages and reports a single int through the action
 * set in the PermissionRequest block. Fine and coarse location come first. Background location is
 * asked for only after those are granted, and only on Android 10 (Q) and later, where it is a
 * separate permission. Permissions already granted are never asked for again.
 */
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
     * Asks for fine and coarse location, and then for background location in a request of its own
     * when [background] is set, through the permission library when they are not granted yet.
     */
    fun requestPermission(context: Context, background: Boolean, block: (PermissionRequest) -> Unit) {
        // The block runs at once, so onResult must be called inside it to register the result
        // action; without it the result is dropped.
        val request = PermissionRequest().also(block)
        ask(context, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) { result ->
            if (result == 0 && background && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ask(context, arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) { request.resultAction?.invoke(it) }
            } else {
                request.resultAction?.invoke(result)
            }
        }
    }

    private fun ask(context: Context, permissions: Array<String>, result: (Int) -> Unit) {
        // Only the permissions not yet granted go to PermissionActivity; with fine granted and
        // coarse not, only coarse is sent, and with none missing the result is 0 at once.
        val missing = permissions.filter { context.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            result(0)
        } else {
            PermissionActivity.request(context, missing.toTypedArray()) { denied ->
                result(if (denied.isEmpty()) 0 else RESULT_DENIED)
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
