/*
 * Holds the editable station-filter state for a filter screen and reports each change to
 * analytics. At construction it reads the current filter and a default filter, seeds a
 * MutableStateFlow with the current values, and flags whether they equal the default. Each setter
 * first stores both the full option list and the selected subset, then recomputes the default
 * flag, then dispatches a StationsFilterAdded event. That order means the flag and the event both
 * see the new values.
 */
package app.filter.ui2

import androidx.lifecycle.ViewModel
import app.account.compose.FilterValue
import app.analytics.station.StationsFilterAdded
import events.EventDispatcher
import app.station.GetCurrentGasStationFilterUseCase
import app.station.GetFilterOptionsUseCase
import app.station.GetStationFilterUseCase
import app.station.GetStationsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class GasStationFilterViewModel(
    getDefaultFilterStationUseCase: GetStationFilterUseCase,
    getCurrentFilterUseCase: GetCurrentGasStationFilterUseCase,
    internal val updateCurrentGasStationFilterUseCase: GetFilterOptionsUseCase,
    internal val clearStationsCacheUseCase: GetStationsUseCase,
    internal val eventDispatcher: EventDispatcher
) : ViewModel() {

    private val currentFilter = getCurrentFilterUseCase.repository.getCurrentFilter()
    /**
     * The station type is taken from the current filter, so a different station type alone never
     * makes the state count as non-default.
     */
    internal val defaultFilter = getDefaultFilterStationUseCase.repository.getDefaultFilter().copy(stationType = currentFilter.stationType)
    private val defaultState = defaultFilter == currentFilter
    private val minPowerInitial = currentFilter.minPower
    private val fuelTypeInitial = currentFilter.fuelType
    private val maxDistanceInitial = currentFilter.radio
    private val minNumberChargersInitial = currentFilter.minChargers
    private val gasStationTypeInitial = currentFilter.gasStationType
    private val showAllInitial = currentFilter.stationType
    private val locationTypesInitial = currentFilter.locationTypes
    private val typesConnectorsInitial = currentFilter.typeConnectors


    internal val stateFlow = MutableStateFlow(
        FilterState(
            radio = maxDistanceInitial,
            fuelType = fuelTypeInitial,
            gasStationType = gasStationTypeInitial,
            stationType = showAllInitial,
            isDefaultFilter = defaultState,
            minPower = minPowerInitial,
            minChargers = minNumberChargersInitial,
            locationTypes = locationTypesInitial,
            typeConnectors = typesConnectorsInitial
        )
    )

    val uiState: StateFlow<FilterState> = stateFlow

    internal fun updateIsDefault() {
        stateFlow.update {
            // The state is converted to a StationFilter before comparing, so isDefaultFilter
            // itself plays no part in the equality.
            it.copy(isDefaultFilter = defaultFilter == stateFlow.value.toFilter())
        }
    }

    fun setLocationTypes(selectedTypes: List<FilterValue>) {

        // Keeps only options whose selected flag is true, for example three options with just the
        // second selected yield a one-item list.
        val selectedItemsFilter: List<FilterValue> = buildList(
            capacity = selectedTypes.size
        ) {
            selectedTypes.forEach {
                if (it.selected)
                    add(it)
            }
        }
        stateFlow.update {
            // items keeps every option with its flags so the picker can redraw, while value holds
            // only the selected ones.
            it.copy(
                locationTypes = it.locationTypes.copy(items = selectedTypes, value = selectedItemsFilter)
            )
        }
        // Must run after the update above, or the comparison would use the previous selection.
        updateIsDefault()
        // The value is the selected labels joined with colons, such as "A:B", and an empty string
        // when nothing is selected.
        publishFilterEvent(
            "location_type",
            selectedItemsFilter.joinToString(":") { it.label }
        )

    }

    /**
     * Same flow as setLocationTypes, applied to typeConnectors and reported under the
     * connector_type key.
     */
    fun setConnectorTypes(selectedTypes: List<FilterValue>) {
        val selectedItemsFilter: List<FilterValue> = buildList(
            capacity = selectedTypes.size
        ) {
            selectedTypes.forEach {
                if (it.selected)
                add(it)
            }
        }
        stateFlow.update {
            it.copy(
                typeConnectors = it.typeConnectors.copy(items = selectedTypes, value = selectedItemsFilter)
            )
        }
        updateIsDefault()
        publishFilterEvent(
            "connector_type",
            selectedItemsFilter.joinToString(":") { it.label }
        )
    }

    /**
     * Snapshots the whole current filter together with the key and value of the change that
     * triggered it, then hands the event to the dispatcher.
     */
    internal fun publishFilterEvent(lastFilterKey: String, lastFilterValue: String?) {
        val event = StationsFilterAdded(
            stateFlow.value.toFilter(),
            lastFilterKey = lastFilterKey,
            lastFilterValue = lastFilterValue
        )
        eventDispatcher.dispatch(event)
    }
}
