package app.reservation

import app.domain.models.EmailConfirmation

class PollingEmailCallback(
    private val viewModel: GoToRapidPayNewFlowViewModel,
    private val reservationId: String,
    private val attempts: Int
) : (EmailConfirmation) -> Unit {
    override fun invoke(confirmation: EmailConfirmation) {
        val pending = viewModel.pendingReservationId
        val reservationId = confirmation.reservationId
        // Both ids being null counts as a match, and a confirmation with no id keeps polling.
        // Any other mismatch shows Loading and sends the confirmation's id as the web view url.
        if (reservationId != null && reservationId != pending) {
            viewModel.uiState.value = ScreenState.Loading
            viewModel.eventChannel.trySend(
                GoToRapidPayNavigation.NavigateToWebView(
                    url = reservationId!!
                )
            )
        } else {
            // Uses the stored reservationId, not the local one shadowing it, and raises the
            // attempt count by one.
            GoToRapidPayNewFlowViewModel.pollingEmailConfirmed(viewModel, this.reservationId, this.attempts + 1)
        }
    }
}
