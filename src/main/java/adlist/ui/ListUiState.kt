package adlist.ui

import app.adlist.model.AdListViewModel
import app.form.model.VehicleType

/**
 * What the ad list shows: loading, an offline error, no results, or the results with what goes
 * around them (filter count, order info, tooltip, recommendations, filter suggestion, AI search).
 */
sealed class ListUiState {
    data object Loading : ListUiState()

    data object ErrorOffline : ListUiState()

    data object NoResults : ListUiState()

    data class Content(
        val viewModel: AdListViewModel,
        val filterCount: Int,
        val totalCount: Int,
        val hasMore: Boolean,
        val section: VehicleType,
        val showOrderInfo: Boolean,
        val showFilterSuggestionTooltip: Boolean,
        val recommendations: AdsListState,
        val filterSuggestionState: FilterState,
        val aiSearchState: Any?,
    ) : ListUiState()
}
