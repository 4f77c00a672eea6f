/*
 * Asks the email validation use case to resend the confirmation email for the ad held in
 * adDetailStore. A Failure result sends IdleEffect. A Success result sets the email state to
 * Loaded(true), sends DismissedEffect and starts a new countdown in viewModelScope.
 */
package app.reservation3

import androidx.lifecycle.viewModelScope
import app.filter.state.Deferred
import app.tracking.AdDetailResult
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ResendEmailCoroutine(private val viewModel: EmailValidationViewModel) {
    suspend fun run() {
        kotlin.runCatching {
            // If the store holds anything other than an AdDetailResult, the cast throws;
            // runCatching catches that, and it is rethrown as IllegalStateException.
            viewModel.emailValidationUseCase.resendEmail(
                (viewModel.adDetailStore.current().get() as AdDetailResult).ad.id().toString()
            )
        }
        .onSuccess { deferred ->
            when (deferred) {
                is Deferred.Failure -> viewModel.effects.send(ReservationDealEffect.IdleEffect.instance)
                is Deferred.Success -> {
                    viewModel.emailVerificationState.update { 
                        EmailVerificationState.Loaded(true) 
                    }
                    viewModel.effects.send(ReservationDealEffect.DismissedEffect.instance)
                    // Start countdown timer
                    viewModel.viewModelScope.launch {
                        // Launched as its own job, so run returns without waiting three minutes.
                        // Each successful resend starts another timer, and timers running together
                        // all write timerText.
                        CountdownTimerCoroutine(viewModel).run()
                    }
                }
            }
        }
        .onFailure { throwable ->
            throw IllegalStateException(throwable.toString())
        }
    }
}
