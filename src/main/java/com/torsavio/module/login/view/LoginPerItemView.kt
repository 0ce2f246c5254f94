/*
 * A LinearLayout row that inflates its icon, title and text children into itself when constructed.
 * setup fills those children and returns the view itself, so it can be created and filled in one
 * expression.
 */
package com.torsavio.module.login.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torsavio.module.login.R

/**
 * One row of the permission screen: an icon, a title and a text.
 */
class LoginPerItemView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        // With attachToRoot true, the inflated children become children of this layout, which is
        // why findViewById in setup finds them.
        LayoutInflater.from(context).inflate(R.layout.login_per_item, this, true)
    }

    fun setup(icon: Int, title: String, text: String): LoginPerItemView {
        // icon is a drawable resource id, not a bitmap.
        findViewById<ImageView>(R.id.loginPerItemIcon).setImageResource(icon)
        findViewById<TextView>(R.id.loginPerItemTitle).text = title
        findViewById<TextView>(R.id.loginPerItemText).text = text
        return this
    }
}
