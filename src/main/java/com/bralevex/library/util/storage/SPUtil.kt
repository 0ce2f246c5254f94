/*
 * Key-value storage in one private SharedPreferences file, opened through the application context
 * on each access, so it works only after BaseApplication.onCreate has run.
 */
package com.bralevex.library.util.storage

import android.content.Context
import android.content.SharedPreferences
import com.bralevex.library.baselibrary.base.BaseApplication

/**
 * The app's stored values, in one SharedPreferences file.
 */
object SPUtil {
    private const val FILE_NAME = "sp_util"

    private val preferences: SharedPreferences
        get() = BaseApplication.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun getBoolean(key: String, defValue: Boolean): Boolean = preferences.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) {
        // apply writes to memory at once and to disk in the background, so a get that follows
        // already sees the new value.
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getString(key: String, defValue: String? = null): String? = preferences.getString(key, defValue)

    fun putString(key: String, value: String?) {
        // Storing a null string removes the key, so a later getString returns the default.
        preferences.edit().putString(key, value).apply()
    }
}
