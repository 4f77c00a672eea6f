/*
 * Loads stations for the last known location and exposes them to the list screen as a StateFlow of
 * UI state. Construction reads the location and station type and builds the two sort options. The
 * state starts as Loading, then init launches a fetch on viewModelScope. When the fetch returns,
 * the stations are stored and updateScreenState swaps in a Content state.
 */
package com.fenlelia.motor.mobilityServices.ui.list

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import motos.net.R
import station.Station
import app.stations.GasStationOrderOption as SortOption
import app.stations.StationsListScreenState as ScreenState
import app.stations.StationsListState as StationsListUiState
import app.station.GetStationsUseCase as ClearStationsCacheUseCase
import app.station.GetCurrentGasStationFilterUseCase as GetCurrentFilterUseCase
import app.station.GetSelectedStationTypeUseCase as GetCurrentTypeStationUseCase
import app.station.GetFuelStationsUseCase as GetLastGasStationOrderUseCase
import app.station.GetLocationUseCase as GetLastLocationUseCase
import app.station.GetStationTypesUseCase
import app.station.FetchStationsUseCase as GetStationsUseCase
import app.station.GetSavedFilterUseCase as ResetGasStationFilterUseCase
import app.station.GetFilterOptionsUseCase as UpdateCurrentGasStationFilterUseCase
import app.station.GetElectricStationsUseCase as UpdateGasStationOrderUseCase
import events.EventDispatcher

class StationsListViewModel(
    context: Application,
    private val getStationsUseCase: GetStationsUseCase,
    private val getLastGasStationOrderUseCase: GetLastGasStationOrderUseCase,
    private val updateGasStationOrderUseCase: UpdateGasStationOrderUseCase,
    private val clearStationsCacheUseCase: ClearStationsCacheUseCase,
    private val getLastLocationUseCase: GetLastLocationUseCase,
    private val getCurrentFilterUseCase: GetCurrentFilterUseCase,
    private val updateCurrentGasStationFilterUseCase: UpdateCurrentGasStationFilterUseCase,
    private val getStationTypesUseCase: GetStationTypesUseCase,
    getCurrentTypeStationUseCase: GetCurrentTypeStationUseCase,
    private val resetGasStationFilterUseCase: ResetGasStationFilterUseCase,
    private val eventDispatcher: EventDispatcher,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Ids are matched against the stored order in updateScreenState. The labels are resolved from
     * string resources once, at construction.
     */
    private val sortOptions = listOf(
        SortOption("DISTANCE", context.getString(R.string.closer)),
        SortOption("PRICE", context.getString(R.string.lowest_prices))
    )

    private var stations: List<Station> = emptyList()
    private var mapState = getLastLocationUseCase()
    /**
     * Read once here; this value goes into the Loading state and every later Content state.
     */
    private var currentStationType = getCurrentTypeStationUseCase()
    /**
     * Starts as Loading so the screen has a state before the first fetch completes; uiState
     * exposes it read-only.
     */
    private val state = MutableStateFlow(StationsListUiState(ScreenState.Loading(currentStationType)))
    val uiState : StateFlow<StationsListUiState> = state

    private val events = Channel<Any>()
    /**
     * receiveAsFlow hands each event to only one collector, and the default channel suspends a
     * sender until someone receives.
     */
    val eventsFlow: Flow<Any> = events.receiveAsFlow()
    /**
     * Holds the latest fetch so the next reload can cancel it.
     */
    private var refreshJob: Job? = null

    init {
        reloadLocation()
    }

    override fun onCreate(owner: LifecycleOwner) {
        // No-op
    }

    override fun onStart(owner: LifecycleOwner) {
        // No-op
    }

    override fun onResume(owner: LifecycleOwner) {
        // No-op
    }

    override fun onPause(owner: LifecycleOwner) {
        // No-op
    }

    override fun onStop(owner: LifecycleOwner) {
        // No-op
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // No-op
    }

    // Rebuilds the content state from the stations, location, filter and label of the stored sort order.
    fun updateScreenState() {
        // Example: a stored order of "PRICE" gives the lowest_prices label, while an id matching
        // neither option gives an empty label.
        state.update { current ->
            current.copy(
                screenState = ScreenState.Content(
                    currentStationType,
                    stations,
                    mapState,
                    getCurrentFilterUseCase(),
                    sortOptions.firstOrNull { it.id == getLastGasStationOrderUseCase() }?.message ?: ""
                )
            )
        }
    }

    private fun reloadLocation() {
        // Read once so the new mapState and the fetch use the same location.
        val location = mapState.location
             mapState = mapState.copy (
                location = location
            )
            // Requests cancellation of an earlier fetch, so that a fetch still suspended does not
            // store its older result over this one.
            refreshJob?.cancel(
                cause = null
            )
            refreshJob = viewModelScope.launch {
                stations = getStationsUseCase(location, false)
                // Runs only after stations has been assigned, because updateScreenState reads that
                // field.
                updateScreenState()
            }

    }

    }
