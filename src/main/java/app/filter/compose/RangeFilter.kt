package app.filter.compose

import app.filter.actions.FilterKind
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import coches.net.R
import coches.net.filter.FormState
import app.account.compose.RangeSelector

@Composable
internal fun renderRangeFilter(
    state: FormState.SearchForm,
    onFilterApplied: (FilterKind, String) -> Unit,
    onStateUpdated: (FormState.SearchForm) -> Unit,
) {

    RangeSelector(
        labelFrom = stringResource(R.string.range_from),
        itemsFrom = state.yearFrom.items,
        hintFrom = stringResource(R.string.range_from),
        selectedValueFrom = state.yearFrom.selected,
        labelTo = stringResource(R.string.range_to),
        hintTo = stringResource(R.string.range_to),
        selectedValueTo = state.yearTo.selected,
        filterFormatter = {
            when (it) {
                // The first "from" item and the last "to" item show open-range labels instead of
                // their own. Both lists must be non-empty, since first() and last() throw on
                // empty. The "from" check runs first.
                state.yearFrom.items.first() -> "Desde"
                state.yearTo.items.last() -> "Hasta"
                else -> it.label
            }
        },
        onValueChangeFrom = remember(state, onFilterApplied, onStateUpdated) {
            rangeFromChanged(state, onStateUpdated, onFilterApplied)
        },
        onValueChangeTo = remember(state, onFilterApplied, onStateUpdated) {
            rangeToChanged(state, onStateUpdated, onFilterApplied)
        },
    )
}
