/*
 * Starts screens through ARouter by route path. gotoWebview navigates without an activity and
 * passes the URL as a string extra under WebViewActivity.URL.
 */
package com.bralevex.library.baselibrary.utils

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.torsavio.module.business.webview.WebViewActivity

object JumpUtil {

    /**
     * Opens the screen at the route path, from the activity when one is given.
     */
    fun gotoPath(path: String, activity: Activity? = null) {
        ARouter.getInstance().build(path).navigation(activity)
    }

    fun gotoWebview(url: String) {
        ARouter.getInstance().build(WebViewActivity.PATH).withString(WebViewActivity.URL, url).navigation()
    }
}
