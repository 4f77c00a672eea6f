/*
 * Holds the state for completing a reservation, using the ViewState and NavigationEvent types of
 * ReservationDealViewModel. The screen state is a StateFlow that starts at Loading. One-shot
 * navigation events go through a channel that is read as a flow. The class is both a ViewModel and
 * a lifecycle observer.
 */
package coches.net.detail.reservation.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel

import app.domain.models.ApiCredentialsSource as ReservationDealDataSource

import app.domain.models.LoggedUserAgent
import app.domain.models.ApiCredentialsStore as ReservationUseCase

import coches.net.detail.reservation.viewmodel.ReservationDealViewModel.NavigationEvent
import coches.net.detail.reservation.viewmodel.ReservationDealViewModel.ViewState

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

import app.tracking2.AnalyticsTracker as ReservationTracker

import app.model.LoggedUser as User

class CompleteReservationViewModel(
    private val userAgent: LoggedUserAgent,
    private val reservationUseCase: ReservationUseCase,
    private val reservationDealDataSource: ReservationDealDataSource,
    private val reservationTracker: ReservationTracker
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Starts at Loading, so collectors see loading until a value is written. A StateFlow
     * conflates, so a slow collector gets only the latest state.
     */
    private val mutableState = MutableStateFlow<ViewState>(ViewState.Loading)
    val state: StateFlow<ViewState> = mutableState

    /**
     * Starts as null, so any reader must handle the case where no user has been stored yet.
     */
    private var user: User? = null

    /**
     * A Channel built without a capacity is a rendezvous channel, so a send suspends until a
     * collector receives it. Unlike state, events are not replayed.
     */
    private val events = Channel<NavigationEvent>()
    /**
     * receiveAsFlow hands each event to only one collector, so several collectors split the events
     * between them.
     */
    val eventFlow: Flow<NavigationEvent> = events.receiveAsFlow()
}
