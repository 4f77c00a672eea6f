/*
 * Computes a preliminary result count for the colour list and writes it into shared Compose state.
 * It implements the suspend function type so that it can serve directly as a LaunchedEffect block.
 */
package coches.net.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import coches.net.filter.FormState.SearchForm
import app.account.compose.FilterValue
import kotlinx.coroutines.CoroutineScope

class ResultCountUpdater(
    private val activity: ComposeFilterActivity,
    private val state: SearchForm,
    private val items: SnapshotStateList<FilterValue>,
    private val totalResults: MutableState<Int>
) : suspend (CoroutineScope) -> Unit {

    // Recounts the results for the form with the current colour selection.
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel
        val color = state.color
        // Only the checked entries are collected, in list order.
        val selected = ArrayList<FilterValue>()
        for (element in items) {
            if (element.selected) {
                selected.add(element)
            }
        }
        // Items keep all entries while value gets just the checked ones; a null count is stored as
        // 0.
        val form = state.copy(color = color.copy(items = items, value = selected))
        totalResults.value = viewModel.preliminarSearch(form) ?: 0
    }
}
