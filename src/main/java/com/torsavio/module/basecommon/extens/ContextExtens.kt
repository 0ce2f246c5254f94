package com.torsavio.module.basecommon.extens

import android.content.Context

/**
 * The app's id: its package name.
 */
fun Context.getAppId(): String = packageName
