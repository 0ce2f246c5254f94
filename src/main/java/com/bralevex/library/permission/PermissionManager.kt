/*
 * Checks and requests a set of runtime permissions for an activity. The onGranted and onDenied
 * actions are collected in a PermissionResult block, and at most one of them is called.
 * Permissions already granted are answered at once, without starting PermissionActivity.
 */
package com.bralevex.library.permission

import android.app.Activity
import android.content.pm.PackageManager

class PermissionManager private constructor() {

    /**
     * Calls onGranted when every permission is granted, else onDenied with the denied ones. Only
     * the permissions not yet granted are asked for.
     */
    fun requestPermission(activity: Activity, permissions: Array<String>, result: PermissionResult.() -> Unit) {
        // apply runs the block now, so both actions must be registered inside it; an action that
        // was never set is skipped.
        val callback = PermissionResult().apply(result)
        val missing = permissions.filter { activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            callback.grantedAction?.invoke()
            return
        }
        // Asking for camera and storage with camera already granted sends only storage; if storage
        // is then denied, onDenied receives a list holding just storage.
        PermissionActivity.request(activity, missing.toTypedArray()) { denied ->
            if (denied.isEmpty()) callback.grantedAction?.invoke() else callback.deniedAction?.invoke(denied)
        }
    }

    class PermissionResult internal constructor() {
        internal var grantedAction: (() -> Unit)? = null
        internal var deniedAction: ((List<String>) -> Unit)? = null

        fun onGranted(action: () -> Unit) {
            grantedAction = action
        }

        fun onDenied(action: (List<String>) -> Unit) {
            deniedAction = action
        }
    }

    companion object {
        private val INSTANCE = PermissionManager()

        fun getInstance() = INSTANCE
    }
}
