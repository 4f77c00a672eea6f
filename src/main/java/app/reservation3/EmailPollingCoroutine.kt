/*
 * Waits ten seconds, then asks the email validation use case once whether the reservation's email
 * is confirmed. It passes the deferred result to DeferredCallbacks with a DispatchLambda built
 * from the view model and 7.
 */
package app.reservation3

import app.account.resetpassword.DispatchLambda
import app.filter.state.DeferredCallbacks
import app.tracking.AdDetailResult
import kotlinx.coroutines.delay

internal class EmailPollingCoroutine(private val viewModel: EmailValidationViewModel) {
    suspend fun run() {
        // Each call of run checks only once, so any repeated polling has to come from the caller.
        delay(10000L)
        kotlin.runCatching {
            // A failed call is rethrown as IllegalStateException, carrying only its text.
            viewModel.emailValidationUseCase.checkEmailConfirmed(
                viewModel.reservationId
            )
        }
        .onSuccess { deferred ->
            DeferredCallbacks.handle(deferred, DispatchLambda(viewModel, 7))
        }
        .onFailure { throwable ->
            throw IllegalStateException(throwable.toString())
        }
    }
}
