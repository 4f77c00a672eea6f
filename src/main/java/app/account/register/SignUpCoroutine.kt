/*
 * Runs one sign-up attempt. It validates name, email, password and terms locally and calls the
 * repository only when none of them fails. It attaches a navigation callback for success and
 * RegisterCallbacks kind 0 for failure to the same result.
 */
package app.account.register

import app.account.model.RegisterData
import app.account.validation.ErrorExtractor
import app.filter.state.Deferred
import app.filter.state.onError
import app.filter.state.onSuccess
import kotlinx.coroutines.CoroutineScope

class SignUpCoroutine(
    val viewModel: RegisterViewModel,
    val data: RegisterData,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val registerData = this.data
        val viewModel = this.viewModel
        val registerUseCase = viewModel.registerUseCase
        val errors = ErrorExtractor.combine(
            ErrorExtractor.validateName(registerData.name),
            ErrorExtractor.validateEmail(registerData.email),
            ErrorExtractor.validatePassword(registerData.password),
            ErrorExtractor.validateTerms(registerData.termsAccepted)
        ).errors
        // Local validation errors skip the request; the first one is reported.
        val operationResult = if (errors.isNotEmpty()) {
            // The local error is wrapped as a failure result, so it reaches the same error handler
            // as a failed request.
            Deferred.Failure(errors.first() as Throwable)
        } else {
            registerUseCase.repository.register(registerData)
        }
        operationResult.onSuccess(NavigationCallback(0, viewModel, registerData))
        operationResult.onError(RegisterCallbacks(viewModel, 0))
    }
}
