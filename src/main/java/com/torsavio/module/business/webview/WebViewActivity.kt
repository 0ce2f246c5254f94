/*
 * An activity reached through its ARouter path. It builds a WebView in code, makes it the whole
 * content view and loads the url extra from the starting intent.
 */
package com.torsavio.module.business.webview

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Shows the page at the URL it is given.
 */
@Route(path = WebViewActivity.PATH)
class WebViewActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        // A missing extra becomes an empty string rather than null.
        webView.loadUrl(intent.getStringExtra(URL).orEmpty())
    }

    companion object {
        const val PATH = "/business/webview"
        const val URL = "url"
    }
}
