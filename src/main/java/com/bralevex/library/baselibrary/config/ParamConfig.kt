/*
 * Holds device parameters, read once when the object is first used.
 */
package com.bralevex.library.baselibrary.config

import android.os.Build

object ParamConfig {
    /** The phone's model. */
    val phoneType: String = Build.MODEL
}
