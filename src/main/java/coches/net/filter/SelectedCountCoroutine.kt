package coches.net.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.account.compose.FilterValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Counts the results for the current province selection and stores the count in resultCount.
internal suspend fun ComposeFilterActivity.selectedCount(state: FormState.SearchForm, items: SnapshotStateList<FilterValue>, resultCount: MutableState<Int>) {
    // Counts against a copy holding the unsaved choices; the passed state is left unchanged.
    val newState = state.copy(provinces = state.provinces.copy(items = items, value = items.filter { it.selected }))
    // The search runs on the IO dispatcher, and a null result is stored as 0.
    resultCount.value = withContext(Dispatchers.IO) {
        viewModel.preliminarSearch(newState)
    } ?: 0
}
