/*
 * Draws the price range as a from/to pair of selectors over the form's priceFrom and priceTo
 * fields. Item labels come from RangeLabelFormatter, and picks go to PriceMinChangeHandler or
 * PriceMaxChangeHandler. Each of these is built anew on every call with the current state and
 * callbacks.
 */
package app.filter.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.currentComposer
import app.account.compose.drawRangeSelector
import coches.net.R.string
import coches.net.filter.FormState
import app.filter.actions.FilterKind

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
        // A single items list, priceFrom.items, is given for both ends. Each selected label is
        // null while that end has no value.
        drawRangeSelector(
            modifier = Modifier.padding(top = 8.dp),
            labelFrom = stringResource(string.range_from),
            items = state.priceFrom.items,
            selectedFrom = state.priceFrom.value?.label,
            selectedFromItem = state.priceFrom.value,
            itemLabel = { RangeLabelFormatter(state).invoke(it, currentComposer, 0) },
            onItemSelectedFrom = { PriceMinChangeHandler(state, onStateChanged, onRangeChanged).invoke(it) },
            labelTo = stringResource(string.range_to),
            selectedTo = state.priceTo.value?.label,
            selectedToItem = state.priceTo.value,
            onItemSelectedTo = { PriceMaxChangeHandler(state, onStateChanged, onRangeChanged).invoke(it) }
        )
    }
}
