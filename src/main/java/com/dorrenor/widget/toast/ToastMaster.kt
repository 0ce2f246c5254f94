/*
 * Shows short toasts through the application context; the String.toast extension is shorthand for
 * showToast.
 */
package com.dorrenor.widget.toast

import android.widget.Toast
import com.bralevex.library.baselibrary.base.BaseApplication

object ToastMaster {

    fun showToast(text: String) {
        Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT).show()
    }
}

/**
 * "Saved".toast() shows "Saved" briefly.
 */
fun String.toast() = ToastMaster.showToast(this)
