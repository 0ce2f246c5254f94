/*
 * Works from both code and XML: attrs defaults to null for use from code, and the centring in init
 * applies to every instance.
 */
package com.dorrenor.widget.tag

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

/**
 * A centred text label, used as a button.
 */
class TagView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
    }
}
