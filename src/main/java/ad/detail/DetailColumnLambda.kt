/*
 * Implements one (Any?) -> Any callback whose behavior depends on R. With 0 it treats its argument
 * as a LazyListScope and adds one DetailPhotoRow per group of three photos. With any other value
 * it treats the argument as a ListAction: it stores the action, resets the fragment's paging
 * flags, cancels the pending request and forwards the option. state and holder are untyped and
 * cast inside each branch, so callers must pair R with matching objects or a ClassCastException is
 * thrown.
 */
package ad.detail

import adlist.action.ListAction
import adlist.tracking.ListEvent
import adlist.ui.AdListFragment
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import coches.net.detail.DetailModel

/**
 * Lambda with two uses: the first fills a LazyColumn with the ad photos in rows of three,
 * the other applies the selected list action to the ad list.
 */
class DetailColumnLambda(
    private val R: Int,
    private val state: Any?,
    private val holder: Any?
) :
    (Any?) -> Any {

    override fun invoke(it: Any?): Any {
        return when (this.R) {
            0 -> {
                val lazyListScope = it as LazyListScope
                val model = state as DetailModel
                // chunked(3) leaves a shorter last row, so seven images give rows of 3, 3 and 1.
                val rows = (model as DetailModel.Photos).images.chunked(3)
                val onPhotoClick = holder as (String, Int) -> Unit
                lazyListScope.items(rows) { row ->
                    DetailPhotoRow(row, onPhotoClick, model)
                }
                Unit
            }
            else -> {
                val action = it as ListAction
                (holder as MutableState<ListAction?>).value = action
                val fragment = state as AdListFragment
                fragment.endReached = false
                fragment.loadingMore = false
                fragment.listViewModel.analytics.track(ListEvent.ACTION_SELECTED)
                // Paging flags are cleared and the old request cancelled before the new option is
                // sent, so a stale page cannot land on the new list.
                fragment.pendingRequest?.cancel()
                fragment.listViewModel.onOptionSelected(action.option.value)
                if (action != ListAction.Default) {
                    fragment.scrollToTop()
                }
                Unit
            }
        }
    }
}
