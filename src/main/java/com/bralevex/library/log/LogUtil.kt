/*
 * Thin wrapper on android.util.Log; e always logs under the fixed tag "LogUtil".
 */
package com.bralevex.library.log

import android.util.Log

object LogUtil {
    private const val TAG = "LogUtil"

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
