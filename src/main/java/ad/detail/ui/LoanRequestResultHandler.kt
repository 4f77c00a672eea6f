/*
 * Decides each poll step: for example, with attemptsLeft 3 and an empty or null URL it asks for
 * another poll with 2 attempts; otherwise it publishes the URL.
 */
package ad.detail.ui

import kotlinx.coroutines.flow.update
import app.domain.models.LoanFdaResponse

class LoanRequestResultHandler(
    val viewModel: LoanFdaViewModel,
    val attemptsLeft: Int
) : (LoanFdaResponse) -> Unit {
    override fun invoke(response: LoanFdaResponse) {
        when {
            response.url.isNullOrEmpty() -> {
                viewModel.requestLoanFda(attemptsLeft - 1)
            }

            else -> {
                viewModel.state.update {
                    // Here !! cannot throw, because the branch above already handled a null URL.
                    LoanFdaState.Url(response.url!!)
                }
            }
        }
    }
}
