package app.reservation3

import app.account.register.RegisterCallbacks
import app.filter.state.DeferredCallbacks
import app.tracking.AdDetailResult
import kotlinx.coroutines.delay

internal class EmailValidationInit(private val viewModel: EmailValidationViewModel) {
    suspend fun run() {
        // Waits 2 seconds before the first check.
        delay(2000L)
        
        kotlin.runCatching {
            // The current ad must be an AdDetailResult. Otherwise the cast fails and is rethrown
            // below as IllegalStateException.
            viewModel.emailValidationUseCase.repository.validateEmail(
                (viewModel.adDetailStore.current().get() as AdDetailResult).ad.id().toString()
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
