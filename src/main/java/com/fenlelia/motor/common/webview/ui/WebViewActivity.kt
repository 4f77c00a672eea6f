package com.fenlelia.motor.common.webview.ui

import android.os.Bundle
import android.webkit.WebView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows one of the legal or information pages in a web view.
 */
abstract class WebViewActivity(@StringRes private val urlRes: Int) : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        webView.loadUrl(getString(urlRes))
    }
}
