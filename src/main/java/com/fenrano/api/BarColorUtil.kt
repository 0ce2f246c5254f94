/*
 * Sets the system bar colours on an activity's window; the colours are ARGB ints, not resource
 * ids.
 */
package com.fenrano.api

import android.app.Activity

object BarColorUtil {

    /**
     * Colours the status bar and the navigation bar of the activity's window.
     */
    fun setBarColors(activity: Activity, statusBarColor: Int, navigationBarColor: Int) {
        activity.window.statusBarColor = statusBarColor
        activity.window.navigationBarColor = navigationBarColor
    }
}
