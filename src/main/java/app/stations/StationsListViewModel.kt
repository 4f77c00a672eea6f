/*
 * Loads the stations of the selected type around the last known location and exposes them as a
 * screen state flow and a one-shot event flow. Construction reads the location and type and starts
 * a fetch. Each fetch waits, marks the screen as loading and calls the fetch use case. On success
 * it stores the stations, builds the content state and sends analytics events; on error it
 * switches to an error state. Station clicks and route points reach the screen through a channel
 * read as a flow.
 */
package app.stations

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.filter.state.onError
import app.filter.state.onSuccess
import app.station.FetchStationsUseCase
import app.station.GetCurrentGasStationFilterUseCase
import app.station.GetElectricStationsUseCase
import app.station.GetFilterOptionsUseCase
import app.station.GetFuelStationsUseCase
import app.station.GetLocationUseCase
import app.station.GetSavedFilterUseCase
import app.station.GetSelectedStationTypeUseCase
import app.station.GetStationTypesUseCase
import app.station.GetStationsUseCase
import com.fenlelia.motor.mobilityServices.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import events.EventDispatcher
import station.GeoPoint
import station.Station
import station.StationType
import tracking.PageType
import app.analytics.station.NoListResultPopupEvent
import app.analytics.station.StationsListLoadedEvent

class StationsListViewModel(
            context: Application,
            private val getStationsUseCase: FetchStationsUseCase,
            internal val getLastGasStationOrderUseCase: GetFuelStationsUseCase,
            private val updateGasStationOrderUseCase: GetElectricStationsUseCase,
            private val clearStationsCacheUseCase: GetStationsUseCase,
            private val getLastLocationUseCase: GetLocationUseCase,
            internal val getCurrentFilterUseCase: GetCurrentGasStationFilterUseCase,
            private val updateCurrentGasStationFilterUseCase: GetFilterOptionsUseCase,
            private val getStationTypesUseCase: GetStationTypesUseCase,
            getCurrentTypeStationUseCase: GetSelectedStationTypeUseCase,
            val resetGasStationFilterUseCase: GetSavedFilterUseCase,
            val eventDispatcher: EventDispatcher
        ) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Order ids with their labels; updateScreenState shows the label whose id equals the stored
     * order, or an empty string when none matches.
     */
    val orderOptions = listOf(
            GasStationOrderOption("DISTANCE", context.getString(R.string.closer)),
            GasStationOrderOption(
                "PRICE",
                context.getString(R.string.lowest_prices)
            )
        )

    /**
     * Holds the running fetch so that a new updateLocation call can cancel it.
     */
    private var stationsJob: Job? = null
    /**
     * Last loaded list, empty until the first successful fetch; ActionHandler kind 0 also writes
     * it.
     */
    internal var stations = listOf<Station>()
    private var location = getLastLocationUseCase.repository.getLocation()
    internal var currentType = getCurrentTypeStationUseCase.getSelectedStationType()
    /**
     * Starts in the loading state for the initial type, before any fetch has finished.
     */
    private val state = MutableStateFlow(
        StationsListState(
            StationsListScreenState.Loading(currentType)
        )
    )

    val publicState = state

    /**
     * Rendezvous channel: each send suspends until the screen takes the event, and receiveAsFlow
     * hands every event to just one collector.
     */
    private val eventChannel = Channel<Any>()
    val events = eventChannel.receiveAsFlow()

    /**
     * Suspends until the screen receives the station, since the channel has no buffer.
     */
    suspend fun onStationClicked(station: Station) = eventChannel.send(station)

    init {
        // Starts the first load as soon as the view model is created.
        updateLocation()
    }

    internal fun updateLocation() {
        val target = location.location
        location = location.copy(location = target)
        // Cancelling the old job and then delaying 600 ms means a repeat call inside that window
        // drops the earlier request before it fetches; for example, calls at 0 ms and 300 ms lead
        // to a single fetch at about 900 ms.
        stationsJob?.cancel()
        stationsJob = viewModelScope.launch {
            delay(600)

            // Compare-and-set retry: if another writer replaced the state between the read and the
            // write, the loop reads again, so that writer's other fields are kept.
            while (true) {
                val current = state.value
                if (state.compareAndSet(current, current.copy(screenState = StationsListScreenState.Loading(currentType)))) break
            }

            // Order and type are read after the delay, so changes made while waiting are used.
            val result = getStationsUseCase.fetchStations(target, target, getLastGasStationOrderUseCase.repository.getOrder(), false, currentType.id)

            // On success the stations are stored and the content state rebuilt.
            result.onSuccess { stations -> onStationsLoaded(stations) }
            // An error leaves the stations field as it was but replaces the screen with the error
            // state for the current type.
            result.onError { state.value = state.value.copy(screenState = StationsListScreenState.Error(currentType)) }
        }
    }

    /**
     * Stores the stations and updates the screen before either event is sent; an empty result
     * sends the no-result event first, and the loaded event follows in every case.
     */
    private fun onStationsLoaded(found: List<Station>) {
        stations = found
        updateScreenState()
        if (stations.isEmpty()) {
            eventDispatcher.dispatch(NoListResultPopupEvent(StationType.valueOf(currentType.id), PageType.LIST))
        }
        eventDispatcher.dispatch(
            StationsListLoadedEvent(
                PageType.LIST,
                StationType.valueOf(currentType.id),
                stations,
                getCurrentFilterUseCase.repository.getCurrentFilter(),
                getLastGasStationOrderUseCase.repository.getOrder()
            )
        )
    }

    /**
     * Rebuilds the content screen from the current fields on every call, reading filter and order
     * from their repositories, and writes it with the same compare-and-set retry that
     * updateLocation uses.
     */
    internal fun updateScreenState() {
        while (true) {
            val current = state.value
            val screenState = StationsListScreenState.Content(
                currentType, stations, location, getCurrentFilterUseCase.repository.getCurrentFilter(),
                orderOptions.find { it.id == getLastGasStationOrderUseCase.repository.getOrder() }?.message
                    ?: ""
            )
            if (state.compareAndSet(current, current.copy(screenState = screenState))) break
        }
    }

    /** Hands the point whose route was asked for to the screen. */
    suspend fun selectPoint(point: GeoPoint) = eventChannel.send(point)
}
