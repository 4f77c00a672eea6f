package com.fenlelia.motor.news.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import app.webview.WebViewViewModel.WebViewScreenDataState
import app.webview.WebViewViewModel.WebViewState
import kotlinx.coroutines.launch
import webviewscreen.WebViewScreen

/**
 * The article page in a web view under a bar with the title; a spinner shows until the page has
 * loaded, and each loaded page counts as one read article.
 */
@Composable
fun JetpackComposeScroll(
    title: String?,
    activity: NewsDetailActivity,
    uiState: State<WebViewScreenDataState>
) = WebViewScreen(
    uiState.value,
    activity.webUrl,
    title.orEmpty(),
    onCloseClicked = { activity.finish() },
    onPageLoaded = {
        activity.viewModel.countState.value = WebViewScreenDataState(WebViewState.Loaded)
        activity.lifecycleScope.launch { NewsDetailOnFinishedWebView(activity.viewModel).run() }
    },
    onPageLoading = { activity.viewModel.countState.value = WebViewScreenDataState(WebViewState.Loading) },
)
