package app.alerts

import app.adlist.model.AdItem

/**
 * What the matches of an alert show: loading, an error, no matches, or the matching ads.
 */
sealed class AlertMatchesUiState {
    data object LoadingState : AlertMatchesUiState()
    data object ErrorState : AlertMatchesUiState()
    data object EmptyState : AlertMatchesUiState()
    data class LoadedState(val matches: List<AdItem>) : AlertMatchesUiState()
}
