/*
 * Holds the payment screen's state and navigation events, and polls a reservation's email
 * confirmation. uiState, uiStateFlow and state all refer to one MutableStateFlow. Navigation goes
 * through a Channel read with receiveAsFlow, so each event reaches one collector.
 * pollingEmailConfirmed waits a second, checks the confirmation, and hands success to
 * PollingEmailCallback. That callback either sends a web view event or calls pollingEmailConfirmed
 * again with attempts raised by one.
 */
package app.reservation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.DefaultLifecycleObserver as e_2
import androidx.lifecycle.viewModelScope
import app.account.register.CallbackDispatcher
import app.domain.models.ApiCredentialsStore
import app.filter.state.ifFailure
import app.filter.state.ifSuccess
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class GoToRapidPayNewFlowViewModel(
    val reservationUseCase: ApiCredentialsStore
) : ViewModel(), e_2 {

    val uiState = MutableStateFlow<ScreenState>(ScreenState.Loading)
    val uiStateFlow = uiState
    /** The same state, as the payment callbacks write it. */
    val state get() = uiState
    var pendingReservationId: String? = null

    val eventChannel = Channel<GoToRapidPayNavigation>()

    val eventFlow = eventChannel.receiveAsFlow()


    companion object {
        // Checks the confirmation once a second and gives up with an error after five attempts.
        fun pollingEmailConfirmed(
            viewModel: GoToRapidPayNewFlowViewModel,
            reservationId: String,
            attempts: Int,
        ) {
            // Starting from 0, calls with 0 to 4 each run one check, and the call with 5 sets
            // Error without checking.
            if (attempts >= 5) {
                viewModel.uiState.value = ScreenState.Error
            } else {
                // The poll runs in viewModelScope, so clearing the view model cancels a pending
                // delay or check.
                viewModel.viewModelScope.launch {
                    delay(1000L)
                    val response = viewModel.reservationUseCase.checkEmailConfirmed(
                        reservationId
                    )
                    response.ifSuccess(
                        PollingEmailCallback(viewModel, reservationId, attempts)
                    )
                    response.ifFailure(CallbackDispatcher(viewModel, 3))
                }
            }
        }
    }

}
