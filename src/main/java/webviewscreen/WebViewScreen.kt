/*
 * Draws a Scaffold with a top bar and a Box holding an embedded Android WebView, which reports
 * each page start and finish to the caller. The spinner follows state only, so it appears and
 * hides as the caller moves state in answer to those callbacks.
 */
package webviewscreen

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.webview.WebViewViewModel.WebViewScreenDataState
import app.webview.WebViewViewModel.WebViewState

/** The page at [url] in a web view under a bar with [title] and a back arrow that closes it; a spinner shows while it loads. */
@Composable
fun WebViewScreen(
    state: WebViewScreenDataState,
    url: String,
    title: String,
    onCloseClicked: () -> Unit,
    onPageLoaded: () -> Unit,
    onPageLoading: () -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = { IconButton(onClick = onCloseClicked) { Icon(Icons.Filled.ArrowBack, contentDescription = null) } },
            )
        },
    ) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) {
            // factory runs once per created view and nothing updates it afterwards, so a new url
            // value does not load a new page.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { context ->
                    WebView(context).apply {
                        // Setting a client keeps followed links inside this WebView, and each such
                        // page calls the callbacks again.
                        webViewClient = object : WebViewClient() {
                            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) = onPageLoading()

                            override fun onPageFinished(view: WebView, url: String?) = onPageLoaded()
                        }
                        loadUrl(url)
                    }
                },
            )
            // Drawn after the WebView in the Box, so the spinner lies over the page.
            if (state.state == WebViewState.Loading) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}
