/*
 * Fills a lazy row with one 160 dp gallery thumbnail per URL. Clicking a thumbnail launches, in
 * the given scope, an animated scroll of the list to that URL.
 */
package app.modeldetail.ui

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LazyRowContent(
    private val urls: List<String>,
    private val scrollState: LazyListState,
    private val coroutineScope: CoroutineScope,
) : Function1<LazyListScope, Unit> {

    override fun invoke(p1: LazyListScope) {
        // Items have no keys, and NoKeyLambda gives every item a null content type.
        p1.items(urls, key = null, contentType = NoKeyLambda) { url ->
            val modifier = Modifier.width(160.dp)
            // indexOf finds the first match, so duplicate URLs share one index for both dimming
            // and scrolling.
            val index = urls.indexOf(url)
            // the thumbnail of the page on screen is dimmed
            val isVisible = index == scrollState.firstVisibleItemIndex
            val alpha = if (isVisible) 0.4f else 1f
            val clickAction: () -> Unit = {
                coroutineScope.launch { scrollToSelectedUrl(scrollState, urls, url) }
            }

            GalleryThumbnail(
                modifier = modifier,
                imageUrl = url,
                alpha = alpha,
                onClick = clickAction,
            )
        }
    }
}
