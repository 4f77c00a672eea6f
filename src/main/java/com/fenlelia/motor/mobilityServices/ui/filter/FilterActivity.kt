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
import app.account.resetpassword.DispatchLambda
import app.filter.ui2.ActionCallback
import app.filter.ui2.FilterActivityAction
import app.filter.ui2.FilterContent
import app.filter.ui2.FilterState
import app.filter.ui2.FuelTypeSelectionHandler
import app.filter.ui2.GasStationFilterViewModel
import app.filter.ui2.ScreenActionLambda
import app.filter.ui2.ScreenStateHandler
import app.filter.ui2.SuggestionActionLambda
import app.filter.ui2.ValueLambda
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

    val viewModel: GasStationFilterViewModel by viewModel()

    fun filterViewModel(): GasStationFilterViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MotorTheme {
                val state by viewModel.uiState.collectAsState()
                Content(state, rememberNavController())
            }
        }
    }

    /** The routes: "filters", then one list per field, keyed by the field's id. */
    @Composable
    fun Content(state: FilterState, navController: NavController) {
        val holder = remember { mutableStateOf(state) }
        holder.value = state
        NavHost(
            navController = navController as NavHostController,
            startDestination = "filters",
            builder = ScreenStateHandler(this, navController, holder, 0)
        )
    }

    /** The filter screen itself. */
    @Composable
    fun Screen(state: FilterState, navController: NavController) {
        FilterContent(
            state = state,
            onUpdateRadio = { value ->
                updateField("radio", value.value) { it.copy(radio = it.radio.copy(value = value)) }
            },
            onUpdateGasStationType = { segment ->
                updateField("station_types", segment.id) { it.copy(gasStationType = it.gasStationType.copy(value = segment)) }
            },
            onUpdateMinPower = { ValueLambda(this, 0).invoke(it) },
            onUpdateMinChargers = { value ->
                updateField("min_number_connectors", value.value) { it.copy(minChargers = it.minChargers.copy(value = value)) }
            },
            onBackClick = { FilterActivityAction(this, 0).invoke() },
            onFuelTypeClick = { navController.navigate(state.fuelType.fieldId) },
            onClickedClear = { ScreenActionLambda(this, 0).invoke() },
            onClickedConfirm = { SuggestionActionLambda(0, this, state).invoke() },
            onTypeConnectorClick = { ActionCallback(0, navController, state).invoke() },
            onTypeLocationClick = { navController.navigate(state.locationTypes.fieldId) },
        )
    }

    /** Stores the change, refreshes the default flag and reports the field changed. */
    private fun updateField(key: String, value: String?, change: (FilterState) -> FilterState) {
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
        onItemClick = { DispatchLambda(items, 3).invoke(it) },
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
        onItemClick = { DispatchLambda(items, 3).invoke(it) },
        onApply = {
            activity.viewModel.setConnectorTypes(items.toList())
            navController.popBackStack("filters", false)
        }
    )
}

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
        FilterTopAppBar(icon = UiKitResources.drawable.uikit_ic_close, closeButtonClicked = onClose)
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = ThemeProvider.colors.primary,
            style = ThemeProvider.typography.title
        )
        LazyColumn(modifier = Modifier.weight(1f)) {
            items(items) { item ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { onItemClick(item) }.padding(horizontal = 16.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (multiple) {
                        Checkbox(checked = item.selected, onCheckedChange = { onItemClick(item) })
                    } else {
                        RadioButton(selected = item.selected, onClick = { onItemClick(item) })
                    }
                    Text(text = item.label, color = ThemeProvider.colors.textPrimary, style = ThemeProvider.typography.body)
                }
            }
        }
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
