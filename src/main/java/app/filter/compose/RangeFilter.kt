/*
 * Renders a two-sided year range picker for a search form and turns each pick into a filter report
 * plus an updated form. renderRangeFilter passes the year lists and current choices to
 * drawRangeSelector. rangeFromChanged and rangeToChanged build callbacks that first report
 * YEAR_MIN or YEAR_MAX with the picked value. They then pass onStateUpdated a copied form that
 * holds the new choice.
 */
package app.filter.compose

import app.filter.actions.FilterKind
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import coches.net.R
import coches.net.filter.FormState
import app.account.compose.FilterValue
import app.account.compose.drawRangeSelector

@Composable
internal fun renderRangeFilter(
    state: FormState.SearchForm,
    onFilterApplied: (FilterKind, String) -> Unit,
    onStateUpdated: (FormState.SearchForm) -> Unit,
) {

    drawRangeSelector(
        labelFrom = stringResource(R.string.range_from),
        items = state.yearFrom.items,
        selectedFrom = state.yearFrom.value?.label,
        selectedFromItem = state.yearFrom.value,
        itemLabel = {
            when (it) {
                // Both sides share this labeller. Any item equal to the first yearFrom entry reads
                // "Desde", and any equal to the last yearTo entry reads "Hasta", in either list.
                // If an item matches both, the first branch wins.
                state.yearFrom.items.first() -> "Desde"
                state.yearTo.items.last() -> "Hasta"
                else -> it.label
            }
        },
        onItemSelectedFrom = remember(state, onFilterApplied, onStateUpdated) {
            // Keying remember on state rebuilds the callback whenever the form changes, so each
            // pick copies the current form rather than an earlier one.
            rangeFromChanged(state, onStateUpdated, onFilterApplied)
        },
        labelTo = stringResource(R.string.range_to),
        selectedTo = state.yearTo.value?.label,
        selectedToItem = state.yearTo.value,
        onItemSelectedTo = remember(state, onFilterApplied, onStateUpdated) {
            rangeToChanged(state, onStateUpdated, onFilterApplied)
        },
    )
}

/** Reports the new lower year and hands back the form with it. */
private fun rangeFromChanged(
    state: FormState.SearchForm,
    onStateUpdated: (FormState.SearchForm) -> Unit,
    onFilterApplied: (FilterKind, String) -> Unit,
): (FilterValue) -> Unit = { value ->
    onFilterApplied(FilterKind.YEAR_MIN, value.value)
    onStateUpdated(state.copy(yearFrom = state.yearFrom.copy(value = value)))
}

/** Reports the new upper year and hands back the form with it. */
private fun rangeToChanged(
    state: FormState.SearchForm,
    onStateUpdated: (FormState.SearchForm) -> Unit,
    onFilterApplied: (FilterKind, String) -> Unit,
): (FilterValue) -> Unit = { value ->
    onFilterApplied(FilterKind.YEAR_MAX, value.value)
    onStateUpdated(state.copy(yearTo = state.yearTo.copy(value = value)))
}
