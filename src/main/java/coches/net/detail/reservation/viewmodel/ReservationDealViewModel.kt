/*
 * Defines the state and one-shot events for the reservation deal screen. The sealed ViewState is
 * Idle, Loading, or Loaded with an ad, and NavigationEvent is also imported by
 * CompleteReservationViewModel. State lives in a StateFlow that starts at Loading, and events go
 * through a rendezvous channel read as a flow. An RxJava CompositeDisposable and a favorite flag
 * sit next to the ad id, use cases, nullable config and main Scheduler.
 */
package coches.net.detail.reservation.viewmodel

import app.detail.GetAdDetailUseCase as AdDetailUseCase

import model.AdDetail

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel

import ads.AdData as AdDetailArgs

import app.domain.models.UserSessionProvider as GetLoggedUserUseCase

import favorites.interactors.AddFavoriteUseCase
import favorites.interactors.IsFavoriteUseCase

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

import model.AdDetail as AdDetailReservation

import app.tracking2.AnalyticsTracker as ReservationTracker

import app.model.LoggedUser as User

class ReservationDealViewModel(
    private val adId: String,
    private val getAdDetailUseCase: AdDetailUseCase,
    private val getLoggedUserUseCase: GetLoggedUserUseCase,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val isFavoriteUseCase: IsFavoriteUseCase,
    private val config: AdDetailArgs?,
    private val reservationTracker: ReservationTracker,
    private val main: Scheduler
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Idle and Loading are singletons and only Loaded carries data, so a when over this class
     * covers three cases.
     */
    sealed class ViewState {
        object Idle : ViewState()
        object Loading : ViewState()
        data class Loaded(val adDetailReservation: AdDetailReservation) : ViewState()
    }

    sealed class NavigationEvent {
        /**
         * Carries both the user and the ad, so a collector can open the conversation without
         * further lookups.
         */
        data class NavigateToConversation(val user: User, val ad: AdDetail) : NavigationEvent()
    }

    /**
     * Gathers RxJava subscriptions so they can be disposed together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Starts false. It is a plain var outside state, so changing it does not notify collectors.
     */
    private var favorite: Boolean = false

    private val mutableState = MutableStateFlow<ViewState>(ViewState.Loading)
    val state: StateFlow<ViewState> = mutableState

    /**
     * Rendezvous channel: a send suspends until the screen collects eventFlow.
     */
    private val events = Channel<NavigationEvent>()
    val eventFlow: Flow<NavigationEvent> = events.receiveAsFlow()
}
