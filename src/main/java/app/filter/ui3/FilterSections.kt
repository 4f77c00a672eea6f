/*
 * Compose pieces of the search filter form: a top bar with close and removable chips, range
 * sections for year, kilometres and engine size, and a provinces card. Each section receives the
 * current FormState.SearchForm together with a callback for the new state and one for an applied
 * filter. The kilometre and engine-size sections hand each picked end to a change handler built
 * from that state and both callbacks. The year section gives the same three values to
 * renderRangeFilter. No state is held in this code: form state comes in, and updates leave through
 * the callbacks.
 */
package app.filter.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.account.compose.InfoCard
import app.account.compose.drawRangeSelector
import app.filter.actions.FilterKind
import app.filter.compose.CylinderMaxChangeHandler
import app.filter.compose.CylinderMinChangeHandler
import app.filter.compose.KmMaxChangeHandler
import app.filter.compose.KmMinChangeHandler
import app.filter.compose.renderRangeFilter
import app.ui.button.Chip
import coches.net.R.string
import coches.net.filter.FormState
import com.fenlelia.motor.uikit.R as uikitResources
import motor.theme.MotorTheme

/**
 * The top bar of the filter form: a close button and one chip per active filter; tapping a chip
 * hands it to [onFilterTagDeleted].
 */
@Composable
fun FilterTopBar(
    onDismiss: () -> Unit,
    chips: List<ActiveFilterChip>,
    onFilterTagDeleted: (ActiveFilterChip) -> Unit,
) {
    // A column puts the title row above the row of chips.
    Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The close button only calls onDismiss and changes nothing itself.
            IconButton(onClick = onDismiss) {
                Icon(painterResource(uikitResources.drawable.uikit_ic_close), contentDescription = null)
            }
            Text(text = stringResource(string.filters_title), style = MotorTheme.typography.title)
        }
        // Horizontal scrolling keeps any number of chips on one line. The scroll position is
        // remembered across recompositions.
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Chips appear in the order of the list. Each chip carries a close icon, and a click
            // anywhere on it reports that chip to onFilterTagDeleted.
            chips.forEach { chip ->
                Chip(
                    buttonText = chip.text,
                    iconResId = uikitResources.drawable.uikit_ic_close,
                    clickAction = { onFilterTagDeleted(chip) },
                )
            }
        }
    }
}

/** The year range of the form. */
@Composable
fun YearFilterSection(
    state: FormState.SearchForm,
    onStateUpdated: (FormState.SearchForm) -> Unit,
    onFilterApplied: (FilterKind, String) -> Unit,
) {
    // The year range is drawn entirely by renderRangeFilter. It takes onFilterApplied before
    // onStateUpdated, which is the reverse of this function's parameter order.
    renderRangeFilter(state, onFilterApplied, onStateUpdated)
}

/** The kilometre range of the form. */
@Composable
fun KmFilterSection(
    state: FormState.SearchForm,
    onStateUpdated: (FormState.SearchForm) -> Unit,
    onFilterApplied: (FilterKind, String) -> Unit,
) {
    // A single items list, taken from kmFrom, is passed for both ends. The shown labels come from
    // each end's own value, and a null value leaves that end without a label. A new handler is
    // built on every pick and captures the state from the last composition, so each pick works
    // from the form as last drawn.
    drawRangeSelector(
        labelFrom = stringResource(string.range_from),
        items = state.kmFrom.items,
        selectedFrom = state.kmFrom.value?.label,
        selectedFromItem = state.kmFrom.value,
        itemLabel = { it.label },
        onItemSelectedFrom = { KmMinChangeHandler(state, onStateUpdated, onFilterApplied).invoke(it) },
        labelTo = stringResource(string.range_to),
        selectedTo = state.kmTo.value?.label,
        selectedToItem = state.kmTo.value,
        onItemSelectedTo = { KmMaxChangeHandler(state, onStateUpdated, onFilterApplied).invoke(it) },
    )
}

/** The engine size range of the form. */
@Composable
fun CylinderFilterSection(
    state: FormState.SearchForm,
    onStateUpdated: (FormState.SearchForm) -> Unit,
    onFilterApplied: (FilterKind, String) -> Unit,
) {
    // Engine size follows the same pattern as kilometres, using the ccFrom and ccTo fields and the
    // cylinder handlers.
    drawRangeSelector(
        labelFrom = stringResource(string.range_from),
        items = state.ccFrom.items,
        selectedFrom = state.ccFrom.value?.label,
        selectedFromItem = state.ccFrom.value,
        itemLabel = { it.label },
        onItemSelectedFrom = { CylinderMinChangeHandler(state, onStateUpdated, onFilterApplied).invoke(it) },
        labelTo = stringResource(string.range_to),
        selectedTo = state.ccTo.value?.label,
        selectedToItem = state.ccTo.value,
        onItemSelectedTo = { CylinderMaxChangeHandler(state, onStateUpdated, onFilterApplied).invoke(it) },
    )
}

/**
 * The provinces card: it shows the chosen provinces and opens the province picker.
 */
@Composable
fun ProvinceFieldContent(
    state: FormState.SearchForm,
    navController: NavController,
    onFilterApplied: (FilterKind, String) -> Unit,
    onStateUpdated: (FormState.SearchForm) -> Unit,
) {
    // A tap navigates to the route named by the provinces field's id. The info text is the chosen
    // labels joined with ", ", so A and B give "A, B". It is null only when the value is null; an
    // empty list gives an empty string.
    InfoCard(
        modifier = Modifier.fillMaxWidth().clickable { navController.navigate(state.provinces.id) },
        placeholder = stringResource(string.filter_all),
        info = state.provinces.value?.joinToString(", ") { it.label },
    )
}
