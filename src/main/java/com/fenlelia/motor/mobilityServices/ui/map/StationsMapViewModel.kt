/*
 * Holds the station map screen's state in a MutableStateFlow and rebuilds it from the use cases'
 * current values. A camera move turns an optional zoom value into a map zoom level, cancels any
 * earlier search and launches a coroutine in viewModelScope. That coroutine fetches stations
 * around the location, replaces the contents of the shared stations list and publishes a new
 * screen state through updateState. When the move asks to clear the cache, the new state is
 * flagged as a reload, prefers the cached recommended station, and a stations-loaded analytics
 * event is dispatched. Clearing stations empties the same list and publishes it with startMap set.
 */
package com.fenlelia.motor.mobilityServices.ui.map

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import events.EventDispatcher
import app.analytics.station.StationsListLoadedEvent as StationsMapEvent
import data.stations.LocationState as LocationNormalized
import station.Station
import station.StationType
import app.dispatch.MapScreenState as UiState
import app.dispatch.StationMapState as ScreenState
import tracking.PageType as EventSource
import app.station.GetStationsUseCase as ClearStationsCacheUseCase
import app.station.GetCurrentGasStationFilterUseCase as GetCurrentFilterUseCase
import app.station.GetSelectedStationTypeUseCase as GetCurrentTypeStationUseCase
import app.station.GetFuelStationsUseCase as GetLastGasStationOrderUseCase
import app.station.GetLocationUseCase as GetLastLocationUseCase
import app.station.GetStationDetailUseCase as GetLastStationRecommendCacheUseCase
import app.station.GetStationTypesUseCase
import app.station.FetchStationsUseCase as GetStationsUseCase
import app.station.GetLocationFilterUseCase as ResetCachesUseCase
import app.station.GetFilterOptionsUseCase as UpdateCurrentGasStationFilterUseCase
import app.station.GetLocationsUseCase as UpdateLocationCacheUseCase

class StationsMapViewModel(
    private val getStationsUseCase: GetStationsUseCase,
    private val getLastStationRecommendCacheUseCase: GetLastStationRecommendCacheUseCase,
    private val getLastGasStationOrderUseCase: GetLastGasStationOrderUseCase,
    private val clearStationsCacheUseCase: ClearStationsCacheUseCase,
    private val getLastLocationUseCase: GetLastLocationUseCase,
    private val resetCachesUseCase: ResetCachesUseCase,
    private val getCurrentFilterUseCase: GetCurrentFilterUseCase,
    private val updateCurrentGasStationFilterUseCase: UpdateCurrentGasStationFilterUseCase,
    private val getStationTypesUseCase: GetStationTypesUseCase,
    private val getCurrentTypeStationUseCase: GetCurrentTypeStationUseCase,
    private val updateLocationCacheUseCase: UpdateLocationCacheUseCase,
    private val eventDispatcher: EventDispatcher
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * moveCamera cancels the previous job before launching a new one, so each camera move replaces
     * the search started by the one before.
     */
    private var searchJob: Job? = null

    private var hasPendingUpdate = false
    /**
     * runMapCamera refills this list in place; updateState publishes it as the default stations
     * and puts it into the analytics event.
     */
    private val stations = mutableListOf<Station>()
    /**
     * Read once at construction; it is the default camera target in moveCamera and the default
     * location in updateState.
     */
    private var userLocation = getLastLocationUseCase()
    private var mapCenter = LocationNormalized(null, DEFAULT_LOCATION, false)
    /**
     * Starts at 5.5f, the same value moveCamera falls back to for zooms outside its ranges, and
     * keeps its last value whenever moveCamera gets no zoom.
     */
    private var zoomLevel: Float = 5.5f
    private var currentStationType = getCurrentTypeStationUseCase()
    /**
     * The initial state is built from the use cases' values at construction, with no selected
     * station and with startMap, isLoading and reload all false.
     */
    private val uiState = MutableStateFlow(UiState(ScreenState.AlertsScreenStateHolder(
        currentStationType,
        stations,
        userLocation,
        zoomLevel,
        selectedStation = null,
        startMap = false,
        filter = getCurrentFilterUseCase(),
        currentLocation = getLastLocationUseCase(),
        isLoading = false,
        reload = false,
    )))
    val state = uiState

    private val eventChannel = Channel<StationsMapEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * updateState copies its current value into each state it publishes.
     */
    private val isLoading = MutableStateFlow(false)

    /**
     * This is the only shown caller that passes clear = true, so only here does the published
     * state get startMap set.
     */
    fun clearStations() {
        stations.clear()
        updateState(models = stations, userLocation = userLocation, clear = true)
    }

    fun moveCamera(
        location: LatLng = userLocation.location,
        zoom: Int? = null,
        clearCache: Boolean = false
    ) {
        // Larger values zoom the map further out
        zoom?.let {
            // The ranges are inclusive, so zoom 45 falls in 30..49 and gives 10f. Exactly 300
            // gives 6f, while 301 or any negative value gives 5.5f.
            zoomLevel = when (zoom) {
                in 0..9 -> 13f
                in 10..29 -> 11f
                in 30..49 -> 10f
                in 50..99 -> 9f
                in 100..199 -> 8f
                in 200..299 -> 7f
                300 -> 6f
                else -> 5.5f
            }
        }
        searchJob?.cancel()
        // The fetched stations reach the state only through this coroutine; runMapCamera is always
        // called here with animate = false.
        searchJob = viewModelScope.launch {
            runMapCamera(
                location = location,
                animate = false,
                clearCache = clearCache
            )
        }
    }

    /**
     * Builds a new screen state from the arguments plus fresh reads of the current station type,
     * last location and filter, then publishes it with update. updateAndNotify marks the state as
     * a reload, prefers the cached recommended station over recommendation, and dispatches the
     * analytics event after the state is published.
     */
    private fun updateState(
        models: List<Station> = stations,
        userLocation: LocationNormalized = this.userLocation,
        recommendation: Station? = null,
        clear: Boolean = false,
        updateAndNotify: Boolean = false,
    ) {
        val currentType = getCurrentTypeStationUseCase()
        val originLocation = getLastLocationUseCase()
        uiState.update {
            it.copy(
                screenState = ScreenState.AlertsScreenStateHolder(
                    stationType = currentType,
                    stations = models,
                    location = userLocation,
                    zoom = zoomLevel,
                    selectedStation = if (updateAndNotify) {
                        // When the cache has no recommendation, this falls back to the argument,
                        // which defaults to null.
                        getLastStationRecommendCacheUseCase() ?: recommendation
                    } else {
                        recommendation
                    },
                    startMap = clear,
                    filter = getCurrentFilterUseCase(),
                    currentLocation = originLocation,
                    isLoading = isLoading.value,
                    reload = updateAndNotify,
                )
            )
        }
        // The event lists the stations field, not the models argument, and reads the filter and
        // order again at dispatch time.
        if (updateAndNotify) {
            // `valueOf` throws IllegalArgumentException if no `StationType` is named as
            // the current station type's id.
            eventDispatcher.dispatch(
                StationsMapEvent(
                    pageType = EventSource.MAP,
                    stationType = StationType.valueOf(currentType.id),
                    stations = stations,
                    filter = getCurrentFilterUseCase(),
                    orderBy = getLastGasStationOrderUseCase()
                )
            )
        }
    }

    /**
     * Fetches the stations around [location] and shows them; [clearCache] drops the stations
     * fetched before and notifies the load. Moving the camera itself is the map's part.
     */
    private suspend fun runMapCamera(location: LatLng, animate: Boolean, clearCache: Boolean) {
        // Runs before the fetch, so a call with clearCache = true always clears first.
        if (clearCache) clearStationsCacheUseCase()
        val found = getStationsUseCase(location, false)
        // The list is replaced rather than appended to, so it ends up holding exactly the stations
        // found, in their returned order. If the fetch throws, the list keeps its old contents.
        stations.clear()
        stations.addAll(found)
        // Only a cache-clearing move sets the reload flag and triggers the analytics event; a
        // plain move just republishes the stations.
        updateState(updateAndNotify = clearCache)
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    companion object {

        /**
         * Used only as the location of the initial mapCenter.
         */
        val DEFAULT_LOCATION = LatLng(40.416775, -3.703790)
    }

}
