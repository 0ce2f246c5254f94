/*
 * Gives a current time: device wall-clock time until updateServerTime stores a server offset, and
 * after that, server time advanced by the boot-based clock.
 */
package com.bralevex.library.http.util

import android.os.SystemClock

import kotlin.LazyThreadSafetyMode

class VenusTimeManager private constructor() {

    companion object {
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            VenusTimeManager()
        }
    }

    /**
     * 服务器时间与本机开机时长（elapsedRealtime）的差值
     */
    private var diffTime = 0L

    val serverTime: Long
        get() = if (isServerTime) {
            diffTime + SystemClock.elapsedRealtime()
        } else {
            System.currentTimeMillis()
        }

    private var isServerTime = false

    internal fun updateServerTime(lastServerTime: Long) {
        // Example: server time 5000 at elapsed 1200 gives diffTime 3800, so at elapsed 1500
        // serverTime reads 5300.
        diffTime = lastServerTime - SystemClock.elapsedRealtime()
        isServerTime = true
    }
}
