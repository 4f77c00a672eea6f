/*
 * Either no filter suggestion, or one FilterSuggestion for rendering.
 */
package adlist.ui

import app.di5.FilterSuggestion

sealed interface FilterState {
    data object Empty : FilterState
    data class Suggestion(val filterSuggestion: FilterSuggestion) : FilterState
}
