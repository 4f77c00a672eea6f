/*
 * Opens the address from its intent in a full-screen WebView, takes the screen title from the
 * intent, and tells the view model each time a page finishes. The extra keys are private, so
 * callers reach this screen through newIntent or open.
 */
package com.fenlelia.motor.common.webview.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.webview.WebViewViewModel

/**
 * Shows a page of the app's sites (help, conditions …) in a web view, under the given title.
 */
class InternalUrlActivity : AppCompatActivity() {

    val viewModel: WebViewViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(EXTRA_TITLE)
        val webView = WebView(this)
        setContentView(webView)
        // Set before loading so the first page's finish is reported. Having a client also makes
        // the WebView load tapped links itself.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                viewModel.setState(WebViewViewModel.WebViewState.Loaded)
            }
        }
        // Without the URL extra nothing loads and the view stays empty.
        intent.getStringExtra(EXTRA_URL)?.let(webView::loadUrl)
    }

    companion object {
        private const val EXTRA_URL = "extra:url"
        private const val EXTRA_TITLE = "extra:title"

        @JvmStatic
        fun newIntent(context: Context?, url: String, title: String?): Intent =
            Intent(context, InternalUrlActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)

        fun open(activity: Activity, url: String, title: String?) = activity.startActivity(newIntent(activity, url, title))
    }
}
