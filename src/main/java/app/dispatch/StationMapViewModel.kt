/*
 * Holds the station map screen's state and publishes it as one MapScreenState through a StateFlow.
 * The state covers loaded stations, last location, zoom level and selected station type.
 * refreshStations fetches stations for a location in a coroutine, cancelling a fetch still
 * running, then rebuilds the state through updateScreenState. clearAndReload empties the cache and
 * the local list and asks the map to start over. Construction writes the matching station type
 * into the current filter, and reload updates also dispatch a stations-loaded analytics event.
 */
package app.dispatch

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.station.StationsListLoadedEvent
import app.station.GetStationsUseCase as ClearStationsCacheUseCase
import app.station.GetCurrentGasStationFilterUseCase as GetCurrentFilterUseCase
import app.station.GetSelectedStationTypeUseCase as GetCurrentStationTypeUseCase
import app.station.GetFuelStationsUseCase as GetLastGasStationOrderUseCase
import app.station.GetLocationUseCase as GetLastLocationUseCase
import app.station.GetStationDetailUseCase as GetLastStationRecommendationCacheUseCase
import app.station.GetStationTypesUseCase
import app.station.FetchStationsUseCase as GetStationsUseCase
import app.station.GetLocationFilterUseCase as ResetStationCachesUseCase
import app.station.GetFilterOptionsUseCase as UpdateCurrentStationFilterUseCase
import app.station.GetLocationsUseCase as UpdateLocationCacheUseCase
import com.google.android.gms.maps.model.LatLng
import data.stations.LocationState
import events.EventDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tracking.PageType as ScreenType
import station.Station
import station.StationType
import app.account.compose.SegmentedPickerModel as StationTypeOption

class StationMapViewModel(
    private val stationType: StationType,
    private val getStationsUseCase: GetStationsUseCase,
    private val getLastStationRecommendCacheUseCase: GetLastStationRecommendationCacheUseCase,
    private val getLastGasStationOrderUseCase: GetLastGasStationOrderUseCase,
    private val clearStationsCacheUseCase: ClearStationsCacheUseCase,
    private val getLastLocationUseCase: GetLastLocationUseCase,
    private val resetCachesUseCase: ResetStationCachesUseCase,
    private val getCurrentFilterUseCase: GetCurrentFilterUseCase,
    private val updateCurrentGasStationFilterUseCase: UpdateCurrentStationFilterUseCase,
    private val getStationTypesUseCase: GetStationTypesUseCase,
    private val getCurrentTypeStationUseCase: GetCurrentStationTypeUseCase,
    private val updateLocationCacheUseCase: UpdateLocationCacheUseCase,
    internal val eventDispatcher: EventDispatcher
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Filled only by refreshStations and emptied by clearAndReload. updateScreenState uses it as
     * its default station list.
     */
    private val stations = ArrayList<Station>()
    /**
     * Read once at construction. It is the default location for refreshStations and for every
     * state update.
     */
    private var lastLocation = getLastLocationUseCase()
    private var initialLocationState = LocationState(null, DefaultLocation, false)
    /**
     * The starting zoom of 5.5 equals the fallback value of the zoom table in refreshStations.
     */
    private var zoomLevel = 5.5f
    private var initialized = false
    private var selectedStationType = getCurrentTypeStationUseCase()
    private val screenStateFlow = MutableStateFlow(
        MapScreenState(
            StationMapState.AlertsScreenStateHolder(
                selectedStationType,
                stations,
                lastLocation,
                zoomLevel,
                null,
                false,
                getCurrentFilterUseCase(),
                getLastLocationUseCase(),
                false,
                false
            )
        )
    )
    /**
     * Keeps the fetch launched by refreshStations so that a newer call can cancel it.
     */
    private var locationJob: Job? = null

    /** Set once the stations around the default location were fetched for want of the user's. */
    var stationsRefreshed = false

    val screenState: StateFlow<MapScreenState> = screenStateFlow

    /**
     * Uses the default rendezvous capacity. Through receiveAsFlow, each action reaches only one
     * collector.
     */
    private val eventChannel = Channel<MapScreenAction>()
    val events = eventChannel.receiveAsFlow()
    /**
     * Its current value is copied into each state update as the loading flag.
     */
    private val loadingFlow = MutableStateFlow(false)

    init {
        // The StationType enum name is matched against the type ids. If nothing matches, first()
        // is used, and it throws NoSuchElementException when the list is empty.
        val type = getStationTypesUseCase.all().find { it.id == stationType.name }
            ?: getStationTypesUseCase.all().first()
        selectedStationType = type
        // Stores a copy of the current filter carrying the chosen type, so later
        // getCurrentFilterUseCase calls return that type.
        updateCurrentGasStationFilterUseCase(getCurrentFilterUseCase().copy(stationType = selectedStationType))
    }

    fun clearAndReload() {
        clearStationsCacheUseCase()
        stations.clear()
        // Publishes the emptied list with startMap set and no selected station.
        updateScreenState(startMap = true)
    }

    fun refreshStations(location: LatLng = lastLocation.location, zoom: Int? = null, reload: Boolean = false) {
        // Wider ranges get a farther zoom level.
        if (zoom != null) {
            // For example, a zoom of 45 falls in 30 until 50 and gives 10.0. Exactly 300 gives
            // 6.0, while 301 or any negative value falls through to 5.5.
            zoomLevel = when (zoom) {
                in 0 until 10 -> 13.0f
                in 10 until 30 -> 11.0f
                in 30 until 50 -> 10.0f
                in 50 until 100 -> 9.0f
                in 100 until 200 -> 8.0f
                in 200 until 300 -> 7.0f
                300 -> 6.0f
                else -> 5.5f
            }
        }
        locationJob?.cancel()
        locationJob = viewModelScope.launch {
            val found = getStationsUseCase(location, false)
            // The list is cleared only after the fetch returns, so the previous stations stay in
            // place while it runs.
            stations.clear()
            stations.addAll(found)
            // Only the reload flag is passed and every other field takes its default. That drops
            // any selection unless reload restores the cached recommendation.
            updateScreenState(reload = reload)
        }
    }

    /**
     * The default arguments call the use cases at call time, so each update reads the current
     * type, filter and location.
     */
    private fun updateScreenState(
        stationType: StationTypeOption = getCurrentTypeStationUseCase(),
        stationList: List<Station> = stations,
        location: LocationState = lastLocation,
        zoom: Float = zoomLevel,
        selected: Station? = null,
        startMap: Boolean = false,
        currentLocation: LocationState = getLastLocationUseCase(),
        reload: Boolean = false
    ) {
        screenStateFlow.update { state ->
            // On reload the cached recommendation takes the place of the selection.
            val selectedStation = if (reload) getLastStationRecommendCacheUseCase() ?: selected else selected
            state.copy(
                screenState = StationMapState.AlertsScreenStateHolder(
                    stationType,
                    stationList,
                    location,
                    zoom,
                    selectedStation,
                    startMap,
                    getCurrentFilterUseCase(),
                    currentLocation,
                    loadingFlow.value,
                    reload
                )
            )
        }
        if (reload) {
            // Parses selectedStationType.id with valueOf, which throws IllegalArgumentException if
            // the id is not a StationType name. The event also carries the current filter and
            // station order.
            eventDispatcher.dispatch(
                StationsListLoadedEvent(
                    ScreenType.MAP,
                    StationType.valueOf(selectedStationType.id),
                    stations,
                    getCurrentFilterUseCase(),
                    getLastGasStationOrderUseCase()
                )
            )
        }
    }

    companion object {
        /**
         * Fallback coordinates placed in the initial location state.
         */
        val DefaultLocation = LatLng(40.416775, -3.703790)
    }
}
