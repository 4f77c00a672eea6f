package app.modeldetail.ui

import androidx.compose.foundation.lazy.LazyListState as PasswordState

internal suspend fun scrollToSelectedUrl(
    scrollState: PasswordState,
    urls: List<String>,
    url: String
) {
    // Scrolls to the first position holding url. indexOf yields -1 when url is absent.
    scrollState.animateScrollToItem(urls.indexOf(url))
}
