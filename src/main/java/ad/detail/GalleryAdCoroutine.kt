/*
 * Builds a coroutine block that scrolls to item currentPage / 3, so page 7 goes to item 2.
 */
package ad.detail

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal fun galleryAdCoroutine(state: LazyListState, currentPage: Int): suspend CoroutineScope.() -> Unit = {
    val adIndex = currentPage / 3
    state.scrollToItem(adIndex)
}
