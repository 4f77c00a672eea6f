/*
 * Turns pager page changes into a shared Boolean that is true only on the first page with a First
 * slot, or on the last gallery index with a Last slot. collectEdges suspends while collecting.
 */
package ad.detail

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.ui.AdSlotType
import kotlinx.coroutines.flow.FlowCollector

class ShowGalleryCollector(
    private val pagerState: PagerState,
    private val viewModel: AdDetailViewModel,
    private val edgeState: MutableState<Boolean>
) {

    class PageEdgeCollector(
        private val viewModel: AdDetailViewModel,
        private val edgeState: MutableState<Boolean>
    ) : FlowCollector<Int> {
        // Marks the page as an edge when it is the first or last page and the slot type sits at that end.
        override suspend fun emit(value: Int) {
            // Without video info the fallback slot matches neither end, so the flag becomes false.
            val slot = viewModel.videoInfo?.slotType ?: AdSlotType.Other("UNKNOWN")
            val slotType = slot.value
            // With 5 items and a Last slot, page 4 gives true and page 3 gives false.
            val pageIsEdge =
                value == 0 && slotType == AdSlotType.First.value ||
                        value == viewModel.galleryItems.size - 1 && slotType == AdSlotType.Last.value
            edgeState.value = pageIsEdge
        }
    }

    suspend fun collectEdges() {
        val onPageChanged = snapshotFlow { pagerState.currentPage }
        onPageChanged.collect(PageEdgeCollector(viewModel, edgeState))
    }
}
