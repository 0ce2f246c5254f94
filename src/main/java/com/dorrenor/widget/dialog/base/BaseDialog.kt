/*
 * Base dialog that sets up its window and layout in onCreate, then lets subclasses bind their
 * views in initView.
 */
package com.dorrenor.widget.dialog.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window

/**
 * A dialog without a title that shows its content view, then runs initView.
 */
abstract class BaseDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(getContentViewResId())
        initView()
    }

    abstract fun getContentViewResId(): Int

    abstract fun initView()
}
