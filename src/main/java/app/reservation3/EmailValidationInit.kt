/*
 * Waits two seconds, then makes the same confirmed-email check as EmailPollingCoroutine. The
 * deferred result goes to DeferredCallbacks with RegisterCallbacks built from the view model and
 * 8, so both results are handled there.
 */
package app.reservation3

import app.account.register.RegisterCallbacks
import app.filter.state.DeferredCallbacks
import app.tracking.AdDetailResult
import kotlinx.coroutines.delay

internal class EmailValidationInit(private val viewModel: EmailValidationViewModel) {
    suspend fun run() {
        delay(2000L)
        
        // The thrown IllegalStateException holds only the original throwable's text, not the
        // throwable as its cause.
        kotlin.runCatching {
            // A failed call is rethrown below as IllegalStateException.
            viewModel.emailValidationUseCase.checkEmailConfirmed(
                viewModel.reservationId
            )
        }
        .onSuccess { deferred ->
            DeferredCallbacks.handle(deferred, RegisterCallbacks(viewModel, 8))
        }
        .onFailure { throwable ->
            throw IllegalStateException(throwable.toString())
        }
    }
}
