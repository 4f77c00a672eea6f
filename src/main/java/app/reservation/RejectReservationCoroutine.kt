/*
 * Asks the reservation use case to reject a reservation. ActionDispatcher and ScreenActionHandler
 * are handed the returned outcome, and a thrown error sets TitledDetailTarget.Error on the view
 * model.
 */
package app.reservation

import app.callbacks.ActionDispatcher
import app.di2.ScreenActionHandler
import app.filter.state.ifFailure
import app.filter.state.ifSuccess

suspend fun rejectReservationCoroutine(
    viewModel: RejectReservationViewModel,
    reservationId: String
) {
    // A thrown exception other than cancellation sets Error. A returned failure goes to
    // ScreenActionHandler instead.
    val result = runCatching {
        viewModel.reservationUseCase.rejectReservation(reservationId)
    }
    result.onSuccess { outcome ->
        outcome.ifSuccess(ActionDispatcher(viewModel, 7))
        outcome.ifFailure(ScreenActionHandler(viewModel, 6))
    }

    // Cancellation is rethrown so the launching coroutine still stops instead of showing Error.
    result.exceptionOrNull()?.let { error->
        if (error is kotlin.coroutines.cancellation.CancellationException) throw error
        viewModel.uiState.value = TitledDetailTarget.Error
    }
}
