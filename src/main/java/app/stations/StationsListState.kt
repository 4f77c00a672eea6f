package app.stations

import app.account.compose.SegmentedPickerModel
import data.stations.LocationState
import station.Station
import station.StationFilter

/**
 * State of the stations list screen.
 */
data class StationsListState(
    val screenState: StationsListScreenState
)

sealed class StationsListScreenState {
    data class Loading(val stationType: SegmentedPickerModel) : StationsListScreenState()

    /** The stations could not be fetched. */
    data class Error(val stationType: SegmentedPickerModel) : StationsListScreenState()

    /**
     * The stations found around location with filter, and the label of the order they are in.
     */
    data class Content(
        val stationType: SegmentedPickerModel,
        val stations: List<Station>,
        val location: LocationState,
        val filter: StationFilter,
        val orderLabel: String
    ) : StationsListScreenState()
}
