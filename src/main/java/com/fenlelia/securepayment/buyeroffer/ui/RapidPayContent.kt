/*
 * Fills the screen with a WebView that loads the activity's payment URL with JavaScript on, and
 * overlays a centred spinner. The WebViewClient writes Loading into the shared state when a page
 * starts and Loaded when it finishes. The spinner reads state.value, so each write recomposes the
 * Box and shows or hides it.
 */
package com.fenlelia.securepayment.buyeroffer.ui

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.webview.WebViewViewModel.WebViewScreenDataState
import app.webview.WebViewViewModel.WebViewState
import motor.theme.AppTheme

/** The payment page of the reservation, with a spinner while it loads. */
@Composable
fun RapidPayContent(activity: RapidPayActivity, state: MutableState<WebViewScreenDataState>) {
    Box(Modifier.fillMaxSize()) {
        // The factory runs when the view is first created, not on each recomposition, so the URL
        // is loaded once per time this composable enters the screen.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    webViewClient = object : WebViewClient() {
                        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                            // Fires for every page the WebView starts, including redirects and
                            // links inside it, so the spinner can come back after the first load.
                            state.value = WebViewScreenDataState(WebViewState.Loading)
                        }

                        override fun onPageFinished(view: WebView?, url: String?) {
                            state.value = WebViewScreenDataState(WebViewState.Loaded)
                        }
                    }
                    loadUrl(activity.urlRapidPay)
                }
            },
        )
        // Any state other than Loading hides the spinner.
        if (state.value.state == WebViewState.Loading) {
            CircularProgressIndicator(Modifier.align(Alignment.Center), color = AppTheme.colors.primary)
        }
    }
}
