/*
 * Runs the station filter as a small navigation graph inside one activity: a start route with the
 * filter form, and one options route each for fuel type, location types and connector types. The
 * view model's uiState is collected and pushed into a remembered holder that every route reads.
 * Edits are written to the view model's stateFlow, either through updateField or through the set
 * calls of the option lists. Option lists work on their own local copy of the items and hand them
 * to the view model only on apply or, for fuel type, through FuelTypeSelectionHandler. Confirm
 * stores and reports the filter, clears the cached stations and returns the radius to the caller;
 * back returns RESULT_CANCELED.
 */
package com.fenlelia.motor.mobilityServices.ui.filter

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.account.compose.FilterValue
import android.content.Intent
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.compose.composable
import app.analytics.station.StationsFiltersApplied
import app.filter.ui2.FilterContent
import app.filter.ui2.FilterState
import app.filter.ui2.FuelTypeSelectionHandler
import app.filter.ui2.GasStationFilterViewModel
import app.filter.ui2.toFilter
import app.analytics.station.StationsFiltersRestartClicked
import station.StationType
import app.ui.button.ButtonComposables
import app.ui.topbar.FilterTopAppBar
import com.fenlelia.motor.mobilityServices.R
import com.fenlelia.motor.uikit.R as UiKitResources
import kotlinx.coroutines.flow.update
import motor.theme.MotorTheme
import motor.theme.ThemeProvider
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The filter of the stations map: the filter screen and the option lists it opens, each on its own
 * route. Confirming stores the filter and finishes with RESULT_OK and the radius under "radio".
 */
class FilterActivity : AppCompatActivity() {

    /**
     * Created lazily by Koin on first access and scoped to this activity, so it outlives
     * configuration changes; the route functions below reach it through the activity.
     */
    val viewModel: GasStationFilterViewModel by viewModel()

    /**
     * Returns the same lazily created instance as the property.
     */
    fun filterViewModel(): GasStationFilterViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MotorTheme {
                // Each new uiState value recomposes this block and hands the new state to Content.
                val state by viewModel.uiState.collectAsState()
                // rememberNavController keeps one controller across recompositions, so the back
                // stack of routes survives state changes.
                Content(state, rememberNavController())
            }
        }
    }

    /** The routes: "filters", then one list per field, keyed by the field's id. */
    @Composable
    fun Content(state: FilterState, navController: NavController) {
        // The holder is created once and overwritten on every recomposition. The route lambdas,
        // built with a reference to it, therefore read the newest state rather than the one
        // captured when the graph was set up.
        val holder = remember { mutableStateOf(state) }
        holder.value = state
        // The cast holds because the controller comes from rememberNavController; a plain
        // NavController would throw ClassCastException here.
        NavHost(
            navController = navController as NavHostController,
            startDestination = "filters",
        ) {
            // "filters", then one route per field, keyed by the field's id as it is now.
            composable("filters", content = FilterRouteLambda(this@FilterActivity, holder, navController))
            // Screen navigates with the same fieldId, so the two must match for the navigate call
            // to find this destination.
            composable(holder.value.fuelType.fieldId, content = FuelTypeLambda(this@FilterActivity, holder, navController))
            composable(holder.value.locationTypes.fieldId, content = LocationTypesLambda(this@FilterActivity, holder, navController))
            composable(holder.value.typeConnectors.fieldId, content = TypeConnectorsLambda(this@FilterActivity, holder, navController))
        }
    }

    /** The filter screen itself. */
    @Composable
    fun Screen(state: FilterState, navController: NavController) {
        // Every value callback goes through updateField with the key sent to analytics and the
        // chosen raw value. For example, picking a minimum power of "50" calls
        // updateField("min_charge_power", "50") and copies minPower with that value. The three
        // list fields only navigate, because their routes write back themselves.
        FilterContent(
            state = state,
            onUpdateRadio = { value ->
                updateField("radio", value.value) { it.copy(radio = it.radio.copy(value = value)) }
            },
            onUpdateGasStationType = { segment ->
                updateField("station_types", segment.id) { it.copy(gasStationType = it.gasStationType.copy(value = segment)) }
            },
            onUpdateMinPower = { value ->
                updateField("min_charge_power", value.value) { it.copy(minPower = it.minPower.copy(value = value)) }
            },
            onUpdateMinChargers = { value ->
                updateField("min_number_connectors", value.value) { it.copy(minChargers = it.minChargers.copy(value = value)) }
            },
            onBackClick = {
                setResult(RESULT_CANCELED)
                finish()
            },
            onFuelTypeClick = { navController.navigate(state.fuelType.fieldId) },
            onClickedClear = { clear() },
            onClickedConfirm = { confirm(state) },
            onTypeConnectorClick = { navController.navigate(state.typeConnectors.fieldId) },
            onTypeLocationClick = { navController.navigate(state.locationTypes.fieldId) },
        )
    }

    /**
     * Saves the filter, drops the stations fetched with the old one, reports it, and finishes
     * with RESULT_OK and the radius (null when none is set) under "radio".
     */
    private fun confirm(state: FilterState) {
        // The filter is read from stateFlow, not from the state parameter, so it includes every
        // edit made through updateField and the option lists; state is used only for the radius
        // below.
        viewModel.updateCurrentGasStationFilterUseCase(viewModel.stateFlow.value.toFilter())
        viewModel.clearStationsCacheUseCase()
        viewModel.eventDispatcher.dispatch(StationsFiltersApplied(viewModel.stateFlow.value.toFilter()))
        // toFloat on the radius string throws NumberFormatException if that string is not a
        // number.
        setResult(RESULT_OK, Intent().putExtra("radio", state.radio.value?.value?.toFloat()))
        finish()
    }

    /**
     * Back to the default filter; the station type is kept, so the event carries the type on
     * screen (valueOf throws if that id names no StationType).
     */
    private fun clear() {
        // Only the listed fields are reset; copy leaves every other property of the state as it
        // was. isDefaultFilter is set directly here rather than through updateIsDefault.
        val defaultFilter = viewModel.defaultFilter
        viewModel.stateFlow.update {
            it.copy(
                radio = defaultFilter.radio,
                fuelType = defaultFilter.fuelType,
                gasStationType = defaultFilter.gasStationType,
                isDefaultFilter = true,
                minPower = defaultFilter.minPower,
                minChargers = defaultFilter.minChargers,
                locationTypes = defaultFilter.locationTypes,
                typeConnectors = defaultFilter.typeConnectors
            )
        }
        // The event reads stateFlow after the update above, so it reflects the reset state.
        viewModel.eventDispatcher.dispatch(StationsFiltersRestartClicked(StationType.valueOf(viewModel.stateFlow.value.toFilter().stationType.id)))
    }

    /** Stores the change, refreshes the default flag and reports the field changed. */
    private fun updateField(key: String, value: String?, change: (FilterState) -> FilterState) {
        // The change runs first so that updateIsDefault compares the new state.
        // MutableStateFlow.update may run change more than once when another write races it, so
        // change must have no side effects.
        viewModel.stateFlow.update(change)
        viewModel.updateIsDefault()
        viewModel.publishFilterEvent(key, value)
    }

    companion object {
        const val requestCode = 4521
    }
}

/** The "filters" route. */
fun FilterRouteLambda(
    activity: FilterActivity,
    holder: MutableState<FilterState>,
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    activity.Screen(holder.value, navController)
}

/** The fuel types: one is chosen, and choosing goes back to the filter. */
fun FuelTypeLambda(
    activity: FilterActivity,
    holder: MutableState<FilterState>,
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val field = holder.value.fuelType
    val items = remember { field.items.map { it.copy(selected = it.value == field.value?.value) }.toMutableStateList() }
    OptionsList(
        title = stringResource(R.string.fuel_type),
        items = items,
        multiple = false,
        onClose = { navController.popBackStack("filters", false) },
        onItemClick = FuelTypeSelectionHandler(activity, navController, items),
        onApply = null
    )
}

/** The kinds of location of the chargers: several can be chosen. */
fun LocationTypesLambda(
    activity: FilterActivity,
    holder: MutableState<FilterState>,
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val items = remember { holder.value.locationTypes.items.toMutableStateList() }
    OptionsList(
        title = stringResource(R.string.type_location_title),
        items = items,
        multiple = true,
        onClose = { navController.popBackStack("filters", false) },
        onItemClick = { toggle(items, it) },
        onApply = {
            activity.viewModel.setLocationTypes(items.toList())
            navController.popBackStack("filters", false)
        }
    )
}

/** The connector types of the chargers: several can be chosen. */
fun TypeConnectorsLambda(
    activity: FilterActivity,
    holder: MutableState<FilterState>,
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val items = remember { holder.value.typeConnectors.items.toMutableStateList() }
    OptionsList(
        title = stringResource(R.string.type_connector_title),
        items = items,
        multiple = true,
        onClose = { navController.popBackStack("filters", false) },
        onItemClick = { toggle(items, it) },
        onApply = {
            activity.viewModel.setConnectorTypes(items.toList())
            navController.popBackStack("filters", false)
        }
    )
}

/**
 * Shows a title, the options and, when onApply is given, an apply button. A single choice draws
 * radio buttons and a multiple choice draws checkboxes. The row, the radio button and the checkbox
 * all call onItemClick, so the caller alone decides how the selection changes.
 */
@Composable
private fun OptionsList(
    title: String,
    items: List<FilterValue>,
    multiple: Boolean,
    onClose: () -> Unit,
    onItemClick: (FilterValue) -> Unit,
    onApply: (() -> Unit)?,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The routes pass a pop back to "filters" as onClose, so closing leaves without applying
        // anything.
        FilterTopAppBar(icon = UiKitResources.drawable.uikit_ic_close, closeButtonClicked = onClose)
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = ThemeProvider.colors.primary,
            style = ThemeProvider.typography.title
        )
        // weight(1f) gives the list only the height that is left over, which keeps the apply
        // button visible at the bottom however many options there are.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // Rows are keyed by position; since toggle replaces every item with a copy, each row
            // recomposes with its item's new selected flag.
            items(items) { item ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { onItemClick(item) }.padding(horizontal = 16.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (multiple) {
                        // onCheckedChange ignores the boolean it receives and routes through
                        // onItemClick, so a checkbox tap and a row tap do the same thing.
                        Checkbox(checked = item.selected, onCheckedChange = { onItemClick(item) })
                    } else {
                        RadioButton(selected = item.selected, onClick = { onItemClick(item) })
                    }
                    Text(text = item.label, color = ThemeProvider.colors.textPrimary, style = ThemeProvider.typography.body)
                }
            }
        }
        // The fuel type route passes null, so it shows no apply button and acts on each tap
        // instead.
        if (onApply != null) {
            ButtonComposables.solidButton(
                onClick = onApply,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                text = stringResource(R.string.show),
                enabled = true,
            )
        }
    }
}

/**
 * Multiple choice: a tapped item with a value flips and clears the empty-valued ("all") entry; the
 * empty-valued one selects itself alone. The list is refilled in place so its observers see it.
 */
private fun toggle(source: SnapshotStateList<FilterValue>, item: FilterValue) {
    // Example with the entries "all" (empty value), A and B, where only "all" is selected: tapping
    // A selects A, clears "all" and leaves B unchanged. Tapping A again clears A, and "all" stays
    // cleared, so nothing may end up selected.
    val mapped = if (item.value.isNotEmpty()) {
        source.map { current ->
            when {
                // The new flag inverts the tapped item's flag, not the current entry's; the two
                // agree as long as the tapped item came from this same list. Entries that share
                // the tapped value flip together.
                current.value == item.value -> current.copy(selected = !item.selected)
                current.value.isEmpty() -> current.copy(selected = false)
                else -> current.copy()
            }
        }
    } else {
        // Tapping the empty-valued entry marks every entry with an empty value and clears all the
        // rest, even if it was already selected.
        source.map { current -> current.copy(selected = current.value == item.value) }
    }
    // Refilling in place keeps the same list object that OptionsList and the apply callback hold,
    // so both see the new selection.
    source.clear()
    source.addAll(mapped)
}
