/*
 * Holds the screen state of a view model that also observes a lifecycle: a toolbar state that
 * starts at Default and is read through a read-only StateFlow, and a stream of one-off actions.
 */
package com.fenlelia.securepayment.buyeroffer.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import app.domain.models.ApiCredentialsStore as ReservationUseCase
import app.tracking2.AnalyticsTracker as ReservationTracker

internal class ReservationLegalViewModel(
    private val reservationUseCase: ReservationUseCase,
    private val reservationTracker: ReservationTracker,
) : ViewModel(), DefaultLifecycleObserver {

    private val _actionsToolbarViewState: MutableStateFlow<ActionToolbarViewState> =
        MutableStateFlow(ActionToolbarViewState.Default)
    val actionToolbarViewState: StateFlow<ActionToolbarViewState> = _actionsToolbarViewState

    /**
     * Has no buffer, so each send suspends until a collector takes the action, and receiveAsFlow
     * delivers each action to only one collector.
     */
    private val _actions: Channel<Any> = Channel()
    val actions: Flow<Any> = _actions.receiveAsFlow()

}
