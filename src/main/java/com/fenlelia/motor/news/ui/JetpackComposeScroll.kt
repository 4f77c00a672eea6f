package com.fenlelia.motor.news.ui

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import app.webview.WebViewViewModel.WebViewScreenDataState
import app.webview.WebViewViewModel.WebViewState
import kotlinx.coroutines.launch

/**
 * The article page in a web view under a bar with the title; a spinner shows until the page has
 * loaded, and each loaded page counts as one read article.
 */
@Composable
fun JetpackComposeScroll(
    title: String?,
    activity: NewsDetailActivity,
    uiState: State<WebViewScreenDataState>
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title.orEmpty()) },
                navigationIcon = {
                    IconButton(onClick = { activity.finish() }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
    ) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) {
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { context ->
                    WebView(context).apply {
                        webViewClient = object : WebViewClient() {
                            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                                activity.viewModel.countState.value = WebViewScreenDataState(WebViewState.Loading)
                            }

                            override fun onPageFinished(view: WebView, url: String?) {
                                activity.viewModel.countState.value = WebViewScreenDataState(WebViewState.Loaded)
                                activity.lifecycleScope.launch { NewsDetailOnFinishedWebView(activity.viewModel).run() }
                            }
                        }
                        loadUrl(activity.webUrl)
                    }
                }
            )
            if (uiState.value.state == WebViewState.Loading) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}
