/*
 * Asks the reservation use case not to pay for a reservation. ActivityCallbacks and DispatchLambda
 * are handed the returned outcome, and a thrown error puts TitledDetailTarget.Error into the view
 * model's uiState.
 */
package app.reservation

import app.account.resetpassword.ActivityCallbacks
import app.filter.state.ifFailure
import app.filter.state.ifSuccess
import app.ui.composable.DispatchLambda

suspend fun doNotPayReservationCoroutine(
    viewModel: RejectReservationViewModel,
    reservationId: String
) {
    // A thrown exception other than cancellation sets Error. A returned failure is passed to
    // DispatchLambda instead.
    val result = runCatching {
        viewModel.reservationUseCase.doNotPayReservation(reservationId)
    }
    result
        .onSuccess { outcome ->
            outcome.ifSuccess(ActivityCallbacks(viewModel, 6))
            outcome.ifFailure(DispatchLambda(viewModel, 4))
        }

    // Cancellation is rethrown so the launching coroutine still stops. Every other throwable shows
    // Error.
    result.exceptionOrNull()?.let { error ->
        if (error is kotlin.coroutines.cancellation.CancellationException) throw error
        viewModel.uiState.value = TitledDetailTarget.Error
    }
}
