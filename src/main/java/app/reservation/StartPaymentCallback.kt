package app.reservation

import androidx.lifecycle.viewModelScope
import app.domain.models.EmailConfirmation
import kotlinx.coroutines.launch

/**
 * The answer on the buyer's email confirmation: once confirmed, the payment starts; until then it
 * keeps polling.
 */
class StartPaymentCallback(
    private val attempts: Int,
    private val viewModel: GoToRapidPayNewFlowViewModel,
    private val reservationId: String,
) : (EmailConfirmation) -> Unit {
    override fun invoke(confirmation: EmailConfirmation) {
        if (confirmation.confirmed) {
            viewModel.viewModelScope.launch { startPaymentResultCoroutine(viewModel, reservationId) }
        } else {
            GoToRapidPayNewFlowViewModel.pollingEmailConfirmed(viewModel, reservationId, attempts)
        }
    }
}
