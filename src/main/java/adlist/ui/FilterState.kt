package adlist.ui

import app.suggestion.FilterSuggestionItem

/**
 * Whether the list shows a filter suggestion chip, and which suggestion it holds.
 */
sealed interface FilterState {
    data object Empty : FilterState
    data class Suggestion(val filterSuggestion: FilterSuggestionItem) : FilterState
}
