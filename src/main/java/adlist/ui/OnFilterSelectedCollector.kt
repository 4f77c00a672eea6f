/*
 * Moves the view model's UI state from Loaded to FilterSelected. The new state keeps the loaded
 * filters and adds the chosen category and the chips that the filter-chips repository returns for
 * it. The chips are looked up first, even when the state is not Loaded and nothing is updated.
 */
package adlist.ui

import app.filter2.FilterCategory
import kotlinx.coroutines.flow.update

class OnFilterSelectedCollector(
    private val viewModel: OnKmCallback,
    private val selectedFilter: FilterCategory
) {

    operator fun invoke() {
        val selectedFilterChips =
            viewModel.filterChipsUseCase.repository.chipsFor((selectedFilter.filter))
        with(viewModel) {
            // Only a loaded state moves on to the selected-filter state.
            val currentState = uiState.value
            if (currentState is PlateOrigin.Loaded) {
                uiState.update {
                    PlateOrigin.FilterSelected(
                        currentState.filters,
                        selectedFilter,
                        selectedFilterChips
                    )
                }
            }
        }
    }

}
