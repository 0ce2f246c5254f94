/*
 * Click and visibility shorthands for views; clickEvent passes the clicked view to the action.
 */
package com.fenrano.api

import android.view.View

fun View.clickEvent(action: (View) -> Unit) = setOnClickListener(action)

fun View.makeVisible() {
    visibility = View.VISIBLE
}
