/*
 * Requests a verification code for a phone number in viewModelScope and records the outcome in the
 * shared state. A successful result stores the returned code name in sendCodeName. A Failure
 * result and a thrown exception both set the same text message, and status is never changed.
 */
package app.network

import androidx.lifecycle.viewModelScope
import app.filter.state.ifFailure as ifError
import app.filter.state.ifSuccess
import kotlinx.coroutines.launch

internal fun SMSValidationViewModel.sendPhoneVerification(phone: String) {
    viewModelScope.launch {
        runCatching {
            validationPhoneUseCase.requestVerificationCode(phone)
        }.onSuccess { deferredResult ->
            deferredResult.ifSuccess { codeName ->
                state.value = state.value.copy(sendCodeName = codeName)
            }
            // ifError is the imported ifFailure under an alias. The failure value itself is not
            // used.
            deferredResult.ifError { failure ->
                state.value = state.value.copy(
                    message = ValidationMessage.Text(
                        VerificationDetails(
                            errorCodeName = "Error enviando el código de verificación"
                        )
                    )
                )
            }
        }.onFailure {
            state.value = state.value.copy(
                message = ValidationMessage.Text(
                    VerificationDetails(
                        errorCodeName = "Error enviando el código de verificación"
                    )
                )
            )
        }
    }
}
