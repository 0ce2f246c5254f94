/*
 * Base for screens: a subclass supplies only the layout id and overrides whichever of the three
 * hooks it needs, since each one defaults to doing nothing.
 */
package com.bralevex.library.baselibrary.base

import android.os.Bundle
import androidx.core.app.ComponentActivity

/**
 * Sets the layout, then runs initData, initView and registerListener in that order.
 */
abstract class BaseActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before the hooks run, so initData and initView can already find their
        // views; savedInstanceState is null on a fresh start.
        setContentView(getLayoutId())
        initData(savedInstanceState)
        initView()
        registerListener()
    }

    abstract fun getLayoutId(): Int

    open fun initData(savedInstanceState: Bundle?) {}

    open fun initView() {}

    open fun registerListener() {}
}
