/*
 * Builds a credential request from the new user's login, password and form name, saves it in a
 * coroutine, and hands the result to the register continuation callbacks.
 */
package app.account.register

import androidx.lifecycle.viewModelScope

import app.filter.state.onFailure
import app.filter.state.onSuccess

import credentialsrequest.CredentialRequest

import kotlinx.coroutines.launch

import timber.log.Timber

import app.account.model.RegisterData as RegisterForm

import user.UserProfile

internal fun RegisterViewModel.saveCredentials(
    user: UserProfile,
    form: RegisterForm,
) {
    // The save runs in viewModelScope, so the caller returns before it finishes.
    viewModelScope.launch {
        val password = user.password
        val login = user.username
        val request = CredentialRequest()
        request.id = login
        request.password = password
        request.name = form.name
        val useCase = saveCredentialsUseCase
        // Only the account id is logged; the request also carries the password.
        Timber.d("Save credentials : %s", request.id)
        val outcome = useCase.client.save(request)
        // Success runs MultiActionFunction kind 0 and failure runs MultiCallbackFunction kind 0;
        // both launch the complete and close jobs.
        outcome.onSuccess(MultiActionFunction(this@saveCredentials, 0))
        outcome.onFailure(MultiCallbackFunction(this@saveCredentials, 0))
    }
}
