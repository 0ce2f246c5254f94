/*
 * Reads the Android id from Settings.Secure; the lookup can return null, so the return type is
 * nullable.
 */
package com.bralevex.library.util.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object DeviceUtil {

    /**
     * The device's Android id.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
