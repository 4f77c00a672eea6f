/*
 * Holds the state for confirming an online appointment and sends a confirmed tracking event with
 * the offer id each time the observed owner starts. The state starts as Selected with the dealer
 * passed in and is exposed read-only through state. One-off events go through a channel that is
 * read as eventFlow.
 */
package com.fenlelia.motor.talrador.appointment.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.fenlelia.motor.talrador.appointment.domain.ConfirmAppointmentUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import tracking.AppointmentConfirmedEvent
import com.fenlelia.motor.talrador.appointment.domain.Dealer
import events.EventDispatcher
import talrador.TalraDorInfo

class OnlineAppointmentConfirmViewModel(
    selectedDealer: Dealer,
    private val offerInfo: TalraDorInfo,
    private val confirmAppointment: ConfirmAppointmentUseCase,
    private val eventDispatcher: EventDispatcher
) : ViewModel(), DefaultLifecycleObserver {

    private val selectedDealerState = MutableStateFlow(SelectedDealerState.Selected(selectedDealer))
    /**
     * A default Channel is rendezvous: through receiveAsFlow each event goes to only one
     * collector, and a send suspends until one is collecting.
     */
    private val events = Channel<AppointmentEvent>()

    val state: StateFlow<SelectedDealerState> = selectedDealerState
    val eventFlow: Flow<AppointmentEvent> = events.receiveAsFlow()

    /**
     * Fires on every start, not only the first, so the event repeats whenever the screen comes
     * back.
     */
    override fun onStart(owner: LifecycleOwner) {
        eventDispatcher.dispatch(AppointmentConfirmedEvent(offerInfo.offerId, false))
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}
}
