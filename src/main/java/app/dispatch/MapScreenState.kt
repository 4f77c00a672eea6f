package app.dispatch

import app.account.compose.SegmentedPickerModel
import data.stations.LocationState
import station.Station
import station.StationFilter

/**
 * What the stations map shows.
 */
data class MapScreenState(val screenState: StationMapState)

sealed class StationMapState {
    /**
     * The stations of [stationType] around [location] at [zoom], the one selected, whether the map
     * starts over, the filter in use, the user's location, whether a fetch runs and whether this
     * state comes from a reload.
     */
    data class AlertsScreenStateHolder(
        val stationType: SegmentedPickerModel,
        val stations: List<Station>,
        val location: LocationState,
        val zoom: Float,
        val selectedStation: Station?,
        val startMap: Boolean,
        val filter: StationFilter,
        val currentLocation: LocationState,
        val isLoading: Boolean,
        val reload: Boolean
    ) : StationMapState()
}

/**
 * One-off actions of the stations map.
 */
sealed class MapScreenAction
