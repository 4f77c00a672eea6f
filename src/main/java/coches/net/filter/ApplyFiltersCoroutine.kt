package coches.net.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import filterform.FilterItem

// ---------------------------------------------------------------------------
// Applies the selected vehicles and stores the resulting count
// ---------------------------------------------------------------------------

class ApplyFiltersCoroutine(
    private val activity: ComposeFilterActivity,
    private val filters: FormState.SearchForm,
    private val items: SnapshotStateList<FilterItem>,
    private val resultState: MutableState<Int>
) {
    suspend fun run() {
        val vm = activity.viewModel
        // Works on a copy, so filters is left unchanged. The selection is rebuilt from the items
        // flagged selected; three items with one selected give a selection of one.
        val newFilters = filters.copy(
            vehicles = filters.vehicles.copy(
                items = items,
                selection = items.filter { it.selected }
            )
        )
        // A null count is stored as 0.
        val i = vm.preliminarSearch(newFilters) ?: 0
        resultState.value = i
    }
}
