/*
 * Drives SMS phone verification. A FilterState seeded from UserParams is exposed read-only as
 * uiState, and one-off UI events go through a channel exposed as events. validateCode marks the
 * state Loading, calls the phone-validation use case and turns each outcome into state changes,
 * tracking events, messages and log entries. When verification succeeds and a user id is known, it
 * continues into the publishDraft extension, which reaches state, eventChannel and draftRepository
 * through their internal visibility. Without a user id, it reports success and sends Finished.
 */
package app.network

import calvovia.drafts.impl.FormRepository2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.models.PhoneValidationUseCase
import app.domain.models.SMSValidationErrors
import app.filter.state.Action
import app.filter.state.Deferred
import app.filter.state.DialogPriority
import app.filter.state.MessageType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.DebugLog
import params.UserParams
import tracking.FilterRepository
import tracking.SmsValidationTrackingEvent
import app.network.SMSValidationEvent

internal class SMSValidationViewModel(
    internal val validationPhoneUseCase: PhoneValidationUseCase,
    internal val draftRepository: FormRepository2,
    private val smsValidationTracker: FilterRepository,
    private val dataSMSValidation: UserParams
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Null phone and code from UserParams become empty strings, and a null isVerified becomes
     * false. userId keeps its null, which later decides whether a successful validation publishes
     * a draft.
     */
    internal val state = MutableStateFlow(
        FilterState(
            status = NewsFilter.Idle,
            userId = dataSMSValidation.userId,
            phone = dataSMSValidation.phone.orEmpty(),
            code = dataSMSValidation.code.orEmpty(),
            isVerified = dataSMSValidation.isVerified ?: false,
            message = ValidationMessage.Empty,
        )
    )

    /**
     * uiState is the same flow object as state, typed read-only, so reads through either see the
     * same value.
     */
    val uiState: StateFlow<FilterState> = state

    /**
     * Replaces the whole state with the given value. Callers build that value with copy from the
     * current state.
     */
    private fun updateState(updatedState: FilterState) {
        state.update { updatedState }
    }

    /**
     * A rendezvous channel: send suspends until a collector takes the event. receiveAsFlow hands
     * each event to a single collector.
     */
    internal val eventChannel = Channel<SMSValidationEvent>()
    val events = eventChannel.receiveAsFlow()

    // Códigos de error devueltos por la verificación del teléfono
    private fun trackErrors(
        errorCode: Int,
        remainingAttempts: Int? = null
    ) {
        // Maps error codes to tracking events. For example, code 4 with remainingAttempts 0 tracks
        // "intentos agotados", while code 4 with 2 attempts left, or with null, tracks "codigo
        // incorrecto". Codes with no branch track nothing.
        when (errorCode) {
            5 -> {
                smsValidationTracker.track(
                    eventName = "telefono incorrecto"
                )
            }

            2 -> {
                smsValidationTracker.track(
                    eventName = "telefono ya verificado"
                )
            }

            3,
            4 -> {
                if (remainingAttempts == 0) {
                    smsValidationTracker.track(
                        eventName = "intentos agotados"
                    )
                } else {
                    smsValidationTracker.track(
                        eventName = "codigo incorrecto"
                    )
                }
            }

            else -> {}
        }
    }

    fun validateCode(oneTimeCode: String) {
        // The code is stored before the request so that publishDraft can later read it from the
        // state.
        updateState(state.value.copy(status = NewsFilter.Loading, code = oneTimeCode))
        viewModelScope.launch {
            // Exceptions thrown by the use case reach onFailure. onFailure sets Idle, offers an
            // error message with trySend and logs the exception.
            runCatching {
                validationPhoneUseCase.sendVerificationCode(oneTimeCode)
            }.fold(
                onSuccess = { deferred ->
                    when (deferred) {
                        is Deferred.Success -> {
                            smsValidationTracker.track(SmsValidationTrackingEvent.Success)
                            state.value = state.value.copy(isVerified = true)
                            // publishDraft asserts that userId is non-null, so it is called only
                            // behind this check. Status stays Loading while the draft is
                            // published.
                            if (state.value.userId != null) {
                                updateState(uiState.value.copy(status = NewsFilter.Loading))
                                publishDraft()
                            } else {
                                // The send calls suspend in order, so Finished goes out only after
                                // a collector has received the success message. Status is left at
                                // Loading.
                                eventChannel.send(
                                    SMSValidationEvent.ShowMessage(
                                        message = Action(
                                            type = MessageType.SUCCESS,
                                            priority = DialogPriority.HIGH,
                                            text = "Teléfono verificado con éxito"
                                        )
                                    )
                                )
                                eventChannel.send(SMSValidationEvent.Finished)
                            }
                        }

                        is Deferred.Failure -> {
                            // Network and unknown errors return to Idle, show a message and
                            // are logged.
                            if (deferred.error !is SMSValidationErrors.VerificationError) {
                                updateState(uiState.value.copy(status = NewsFilter.Idle))
                                eventChannel.send(
                                    SMSValidationEvent.ShowMessage(
                                        message = Action(
                                            type = MessageType.ERROR,
                                            priority = DialogPriority.HIGH,
                                            text = "Error validando el código"
                                        )
                                    )
                                )
                            }
                            when (val error = deferred.error) {
                                // The network, unknown and no-logged-user errors are only logged
                                // here. The shared Idle reset and message above cover them for the
                                // UI.
                                SMSValidationErrors.NetworkError -> DebugLog.d(
                                    "SMSValidationErrors Network error",
                                    NetworkErrorLog()
                                )

                                SMSValidationErrors.UnknownError, SMSValidationErrors.NoLoggedUser -> DebugLog.d(
                                    "SMSValidationErrors Unknown error",
                                    UnknownErrorLog()
                                )


                                is SMSValidationErrors.VerificationError -> {
                                    trackErrors(
                                        error.errorCode,
                                        remainingAttempts = error.remainingAttempts
                                    )
                                    // Verification errors send no event. They clear the entered
                                    // code, return to Idle and put the error details into the
                                    // state message for the screen to show.
                                    updateState(
                                        uiState.value.copy(
                                            status = NewsFilter.Idle,
                                            code = "",
                                            message = ValidationMessage.Verification(
                                                VerificationDetails(
                                                    errorCodeName = error.errorCodeName,
                                                    errorCode = error.errorCode,
                                                    remainingAttempts = error.remainingAttempts
                                                )

                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }
                },
                onFailure = {
                    updateState(uiState.value.copy(status = NewsFilter.Idle))
                    eventChannel.trySend(
                        SMSValidationEvent.ShowMessage(
                            message = Action(
                                type = MessageType.ERROR,
                                priority = DialogPriority.HIGH,
                                text = "Error validando el código"
                            )
                        )
                    )
                    DebugLog.d("Error validating code: $it", UnknownErrorLog())
                }
            )
        }
    }

}
