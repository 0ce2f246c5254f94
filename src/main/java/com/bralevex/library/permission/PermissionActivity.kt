/*
 * Runs one permission request per launch and sends the outcome back through a static map of
 * callbacks keyed by request id, because a lambda cannot travel in an Intent. request stores the
 * callback and puts the id and permissions into extras. onRequestPermissionsResult looks up the
 * id, removes it and calls the callback with the permissions still missing.
 */
package com.bralevex.library.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

/**
 * Asks the system for the permissions it is started with and hands back to the caller's result
 * every one of them that is not granted once the request ends, then finishes.
 */
class PermissionActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty array.
        requestPermissions(intent.getStringArrayExtra(EXTRA_PERMISSIONS) ?: emptyArray(), REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // a request ended without an answer (empty arrays) leaves its permissions denied
        val denied = intent.getStringArrayExtra(EXTRA_PERMISSIONS).orEmpty()
            .filter { checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        // remove both fetches the callback and drops it, so it runs at most once. A missing id
        // reads as -1, which matches no stored callback because ids count up from 0.
        results.remove(intent.getIntExtra(EXTRA_REQUEST_ID, -1))?.invoke(denied)
        finish()
    }

    companion object {
        private const val EXTRA_PERMISSIONS = "permissions"
        private const val EXTRA_REQUEST_ID = "request_id"
        private const val REQUEST_CODE = 1
        private val results = mutableMapOf<Int, (List<String>) -> Unit>()
        private var nextRequestId = 0

        /**
         * Asks for the permissions; result receives the ones that were denied.
         */
        fun request(context: Context, permissions: Array<String>, result: (List<String>) -> Unit) {
            val requestId = nextRequestId++
            results[requestId] = result
            val intent = Intent(context, PermissionActivity::class.java)
                .putExtra(EXTRA_PERMISSIONS, permissions)
                .putExtra(EXTRA_REQUEST_ID, requestId)
            // Starting an activity from a context that is not an activity, such as the
            // Application, needs a new task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
