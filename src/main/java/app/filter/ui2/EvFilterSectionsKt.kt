/*
 * Builds a Jetpack Compose filter screen. FilterContent puts a scrolling column and an overlaid
 * bottom chip inside a Scaffold. The column always shows the radio section, then branches on
 * state.stationType.id to add either the fuel-station sections or the electric-station sections.
 * All values are read from the FilterState passed in, and each user action only calls one of the
 * callbacks. A new selection therefore appears only after the caller produces an updated
 * FilterState and this recomposes. The radio, minimum-power and minimum-chargers sections share
 * one layout: a title with the current value, a SegmentedItems row, and a row of fixed caption
 * labels.
 */
package app.filter.ui2

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.account.compose.FilterValue
import app.account.compose.SegmentModel
import app.account.compose.SegmentedItems
import app.account.compose.drawTitledSection as TitledSection
import filtercomponents.Chip as SelectionChip
import app.filter.ui.formatPower
import app.ui.topbar.FilterTopAppBar
import com.fenlelia.motor.mobilityServices.R
import com.fenlelia.motor.uikit.R as UiKitResources
import motor.theme.ThemeProvider
import app.filter.ui2.FilterState

/**
 * Stateless screen body: it reads FilterState and forwards every click or selection to the
 * matching callback, so the caller owns all filter logic, including what clear and confirm do.
 */
@Composable
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
internal fun FilterContent(
    state: FilterState,
    onUpdateRadio: (FilterValue) -> Unit,
    onUpdateGasStationType: (SegmentModel) -> Unit,
    onUpdateMinPower: (FilterValue) -> Unit,
    onUpdateMinChargers: (FilterValue) -> Unit,
    onBackClick: () -> Unit,
    onFuelTypeClick: () -> Unit,
    onClickedClear: () -> Unit,
    onClickedConfirm: () -> Unit,
    onTypeConnectorClick: () -> Unit,
    onTypeLocationClick: () -> Unit
) {
    // The content lambda ignores the padding value that Scaffold supplies, and the SuppressLint on
    // this function silences the lint check for that.
    Scaffold(
        topBar = {
            FilterTopAppBar(
                icon = UiKitResources.drawable.uikit_ic_close,
                closeButtonClicked = { onBackClick() },
            )
        },
        content = {
            Box {
                // The column fills the Box and scrolls, and the chip later in the same Box is
                // aligned to BottomCenter, so it is drawn on top of the column's lower part. Its
                // hasChips flag is true whenever state.isDefaultFilter is false.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.TopStart)
                        .padding(horizontal = 16.dp)
                        .verticalScroll(rememberScrollState())
                ) {
                    RadioSection(
                        state = state,
                        onUpdateRadio = onUpdateRadio
                    )
                    // The branch depends on an exact string match, and the electric branch below
                    // uses another exact match. With any other id, only the radio section and the
                    // chip are shown.
                    if (state.stationType.id == "FUEL_STATION") {

                        // This is the only TitledSection without top padding, since RadioSection's
                        // column already ends with 36dp of bottom padding.
                        TitledSection(title = stringResource(R.string.fuel_type)) {
                            fuelTypeSection(
                                state = state,
                                onFuelTypeClick = onFuelTypeClick
                            )
                        }
                        // Only the gasStationType part of the state is passed here, unlike the
                        // neighbouring sections, which receive the whole FilterState.
                        TitledSection(
                            modifier = Modifier.padding(top = 24.dp),
                            title = stringResource(R.string.gas_station_type)
                        ) {
                            gasStationTypeSection(
                                gasStationTypeState = state.gasStationType,
                                onUpdateGasStationType = onUpdateGasStationType
                            )
                        }
                    }

                    // Electric connector
                    if (state.stationType.id == "ELECTRIC_STATION") {

                        // Keeps the list order of the connector items and retains only the
                        // selected ones.
                        val electricConnectorsType = state.typeConnectors.items.filter { it.selected }
                        // Example: items labelled A (selected), B (not selected) and C (selected)
                        // give "A, C". When none are selected, the filter_all string is shown
                        // instead of an empty text.
                        val electricConnectorsText = if (electricConnectorsType.isEmpty()) {
                            stringResource(R.string.filter_all)
                        } else {
                            electricConnectorsType.joinToString(", ") { it.label }
                        }
                        TitledSection(
                            modifier = Modifier.padding(top = 24.dp),
                            title = stringResource(R.string.type_connector_title)
                        ) {
                            // The section receives text that is already built rather than the
                            // connector state, so any change to how the summary reads belongs in
                            // the lines above.
                            typeConnectorSection(
                                electricConnectorsType = electricConnectorsText,
                                onTypeConnectorClick = onTypeConnectorClick
                            )
                        }

                        // MinPower
                        MinPowerSection(
                            state = state,
                            onUpdateMinPower = onUpdateMinPower
                        )

                        // The location section gets 24dp of top padding, like the other titled
                        // sections after the first one.
                        TitledSection(
                            modifier = Modifier.padding(top = 24.dp),
                            title = stringResource(R.string.type_location_title)
                        ) {
                            // Unlike the connector section, this one receives the whole
                            // FilterState and builds its own display from it.
                            typeLocationSection(
                                state = state,
                                onTypeLocationClick = onTypeLocationClick
                            )
                        }
                        // MinChargers
                        MinChargersSection(
                            state = state,
                            onUpdateMinChargers = onUpdateMinChargers
                        )
                        // Adds 48dp of empty scrollable space after the last electric section,
                        // beyond MinChargersSection's own 36dp bottom padding, so the end of the
                        // list can be scrolled further up from under the overlaid chip.
                        Spacer(modifier = Modifier.height(48.dp))
                    }
                }

                // Action Item
                SelectionChip(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    text = stringResource(R.string.show),
                    visible = true,
                    hasChips = !state.isDefaultFilter,
                    onClear = { onClickedClear() },
                    onClose = { onClickedConfirm() }
                )
            }
        }
    )
}

/**
 * Emits a title row followed by a column, directly into the caller's layout without a wrapping
 * container, and relies on the parent Column to stack them.
 */
@Composable
internal fun MinChargersSection(
    state: FilterState,
    onUpdateMinChargers: (FilterValue) -> Unit
) {
    // The title row shows the heading and the currently selected chargers label side by side,
    // separated by 4dp.
    Row(modifier = Modifier.padding(top = 24.dp)) {
        Text(text = stringResource(id = R.string.number_min_connectors_title),
            color = ThemeProvider.colors.primary,
            style = ThemeProvider.typography.body)
        Spacer(modifier = Modifier.width(4.dp))
        // With no selected value, the literal "1" is displayed. This is only shown text and is not
        // written back into the state.
        Text(text = state.minChargers.value?.label ?: "1",
            color = ThemeProvider.colors.primary,
            fontWeight = FontWeight.Bold,
            style = ThemeProvider.typography.body)
    }
    Column(modifier = Modifier.padding(top = 16.dp, bottom = 36.dp)) {
        // The selected item and the list of choices both come from state.minChargers, and a tap
        // calls onUpdateMinChargers with the chosen FilterValue.
        SegmentedItems(
            items = state.minChargers.items,
            selected = state.minChargers.value,
            0f,
            false,
            onItemSelectedTo = { onUpdateMinChargers(it) }
        )
        // The six captions are fixed string resources and are not derived from minChargers.items.
        // SpaceBetween pins the first to the left edge and the last to the right edge, so changing
        // the number of items means editing these captions to keep them lined up.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.min_chargers_label_1),
                color = ThemeProvider.colors.secondary,
                style = ThemeProvider.typography.caption
            )
            Text(
                text = stringResource(id = R.string.min_chargers_label_2),
                color = ThemeProvider.colors.secondary,
                style = ThemeProvider.typography.caption
            )
            Text(
                text = stringResource(id = R.string.min_chargers_label_3),
                color = ThemeProvider.colors.secondary,
                style = ThemeProvider.typography.caption
            )
            Text(
                text = stringResource(id = R.string.min_chargers_label_4),
                color = ThemeProvider.colors.secondary,
                style = ThemeProvider.typography.caption
            )
            Text(
                text = stringResource(id = R.string.min_chargers_label_5),
                color = ThemeProvider.colors.secondary,
                style = ThemeProvider.typography.caption
            )
            Text(
                text = stringResource(id = R.string.min_chargers_label_6),
                color = ThemeProvider.colors.secondary,
                style = ThemeProvider.typography.caption
            )
        }
    }
}

/**
 * Follows the same title, SegmentedItems and captions pattern as MinChargersSection, but formats
 * the selected value as power instead of showing its label.
 */
@Composable
internal fun MinPowerSection(state: FilterState, onUpdateMinPower: (FilterValue) -> Unit) {
    Row(modifier = Modifier.padding(top = 24.dp)) {
        Text(
            text = stringResource(id = R.string.power_min_charge_title),
            color = ThemeProvider.colors.primary,
            style = ThemeProvider.typography.body
        )
        Spacer(modifier = Modifier.width(4.dp))
        // Reads the inner value field of the selected FilterValue, not its label, and converts it
        // with toFloat. Example: with no selection the title shows formatPower(3.0f). This
        // fallback is display-only.
        val selectedPower = state.minPower.value?.value?.toFloat() ?: 3.0f
        Text(
            text = formatPower(selectedPower),
            color = ThemeProvider.colors.primary,
            fontWeight = FontWeight.Bold,
            style = ThemeProvider.typography.body
        )
    }
    Column(modifier = Modifier.padding(top = 16.dp, bottom = 36.dp)) {
        // Taps are forwarded unchanged to onUpdateMinPower, and the highlighted item is whatever
        // state.minPower.value currently holds.
        SegmentedItems(
            items = state.minPower.items,
            selected = state.minPower.value,
            0f,
            false,
            onItemSelectedTo = { onUpdateMinPower(it) }
        )
        // The six captions are fixed resources, spread edge to edge with SpaceBetween, and stay
        // independent of how many items minPower holds.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.min_power_label_3),
                color = ThemeProvider.colors.secondary,
                style = ThemeProvider.typography.caption
            )
            Text(
                text = stringResource(id = R.string.min_power_label_11),
                color = ThemeProvider.colors.secondary,
                style = ThemeProvider.typography.caption
            )
            Text(
                text = stringResource(id = R.string.min_power_label_22),
                color = ThemeProvider.colors.secondary,
                style = ThemeProvider.typography.caption
            )
            Text(
                text = stringResource(id = R.string.min_power_label_50),
                color = ThemeProvider.colors.secondary,
                style = ThemeProvider.typography.caption
            )
            Text(
                text = stringResource(id = R.string.min_power_label_100),
                color = ThemeProvider.colors.secondary,
                style = ThemeProvider.typography.caption
            )
            Text(
                text = stringResource(id = R.string.min_power_label_200),
                color = ThemeProvider.colors.secondary,
                style = ThemeProvider.typography.caption
            )
        }
    }
}

/**
 * Unlike the other sections, it puts the selected label into the radio_in format string rather
 * than using a separate bold value Text.
 */
@Composable
internal fun RadioSection(state: FilterState, onUpdateRadio: (FilterValue) -> Unit) {
    // When no radio value is selected, an empty string is substituted into the format. The 40dp
    // top padding gives this first section its gap below the top app bar.
    Text(
        text = stringResource(id = R.string.radio_in, state.radio.value?.label ?: ""),
        modifier = Modifier.padding(top = 40.dp),
        color = ThemeProvider.colors.primary,
        style = ThemeProvider.typography.body
    )
    Column(modifier = Modifier.padding(top = 16.dp, bottom = 36.dp)) {
        // Arguments are passed positionally here, in the same order as the named calls in the
        // other sections.
        SegmentedItems(state.radio.items, state.radio.value, 0f, false, onItemSelectedTo = {
            onUpdateRadio(it)
        })
        // Only three captions (start, middle, end) are shown here, spread with SpaceBetween across
        // the full width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.radio_label_start),
                color = ThemeProvider.colors.secondary,
                style = ThemeProvider.typography.caption
            )
            Text(
                text = stringResource(id = R.string.radio_label_middle),
                color = ThemeProvider.colors.secondary,
                style = ThemeProvider.typography.caption
            )
            Text(
                text = stringResource(id = R.string.radio_label_end),
                color = ThemeProvider.colors.secondary,
                style = ThemeProvider.typography.caption
            )
        }
    }
}
