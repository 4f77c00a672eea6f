/*
 * Animates the list to the first position of url within urls.
 */
package app.modeldetail.ui

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToSelectedUrl(
    scrollState: LazyListState,
    urls: List<String>,
    url: String
) {
    scrollState.animateScrollToItem(urls.indexOf(url))
}
