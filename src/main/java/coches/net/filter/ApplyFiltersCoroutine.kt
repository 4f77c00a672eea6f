/*
 * Builds a copy of the search form whose body-type filter holds the given items as its options and
 * the selected ones as its value. It then asks the activity's view model for a preliminary count
 * and writes it into resultState, using 0 when the view model returns null.
 */
package coches.net.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.account.compose.FilterValue

// ---------------------------------------------------------------------------
// Counts the results of the form with the selected body types and stores the count
// ---------------------------------------------------------------------------

class ApplyFiltersCoroutine(
    private val activity: ComposeFilterActivity,
    private val filters: FormState.SearchForm,
    private val items: SnapshotStateList<FilterValue>,
    private val resultState: MutableState<Int>
) {
    suspend fun run() {
        val vm = activity.viewModel
        val newFilters = filters.copy(
            bodyType = filters.bodyType.copy(
                items = items,
                value = items.filter { it.selected }
            )
        )
        resultState.value = vm.preliminarSearch(newFilters) ?: 0
    }
}
