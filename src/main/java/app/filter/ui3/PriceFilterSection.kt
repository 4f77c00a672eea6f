package app.filter.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.compose.RangeSelector
import coches.net.R.string
import coches.net.filter.FormState
import app.filter.actions.FilterKind

/**
 * Price range picker. Both ends read from and write back through the same form state.
 */
@Composable
fun PriceFilterSection(
    state: FormState.SearchForm,
    onStateChanged: (FormState.SearchForm) -> Unit,
    onRangeChanged: (FilterKind,String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The formatter and handlers are rebuilt on each recomposition from the current state, so
        // they act on the values now shown.
        RangeSelector(
            modifier = Modifier.padding(top = 8.dp),
            labelMin = stringResource(string.range_from),
            descMin = stringResource(string.range_from),
            itemsMin = state.priceFrom.items,
            selectedMin = state.priceFrom.value,
            itemParserMin = RangeLabelFormatter(state),
            listenerMin = PriceMinChangeHandler(state, onStateChanged, onRangeChanged),
            labelMax = stringResource(string.range_to),
            descMax = stringResource(string.range_to),
            selectedMax = state.priceTo.value,
            listenerMax = PriceMaxChangeHandler(state, onStateChanged, onRangeChanged)
        )
    }
}
