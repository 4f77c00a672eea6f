/*
 * Publishes the user's draft after the phone is verified. It asks the draft repository for draft
 * results from the server, using the user id and code held in the view model state. On success it
 * hands off to publishDraftSuccess. On failure it sets the screen back to Idle, sends an error
 * message through the view model's event channel and writes a log entry.
 */
package app.network

import androidx.lifecycle.viewModelScope
import app.filter.state.Action
import app.filter.state.Deferred
import app.filter.state.DialogPriority
import app.filter.state.MessageType
import kotlinx.coroutines.launch
import logging.DebugLog
import app.network.SMSValidationEvent

internal fun SMSValidationViewModel.publishDraft() {
    viewModelScope.launch {
        val draftResult = runCatching {
            // Both non-null assertions run inside runCatching, so a null user id or code ends in
            // the failure branch below and does not crash.
            draftRepository.loadDraftresultsFromServer(
                uiState.value.userId!!,
                uiState.value.code!!
            )
        }
        // A thrown exception and a Deferred.Failure end the same way: back to Idle, the same
        // high-priority error message and the same log entry.
        if (draftResult.isFailure) {
            state.value = state.value.copy(status = NewsFilter.Idle)
            // trySend does not suspend. On the view model's rendezvous channel, the message is
            // delivered only if a collector is waiting at that moment.
            eventChannel.trySend(
                SMSValidationEvent.ShowMessage(
                    message = Action(
                        type = MessageType.ERROR,
                        priority = DialogPriority.HIGH,
                        text = "Error publicando el anuncio"
                    )
                )
            )
            DebugLog.d(
                "Error submitting draft: ${draftResult.exceptionOrNull()}",
                ErrorSubmittingDraftLog()
            )

            return@launch

        }
        // getOrThrow cannot throw here, because a failed result has already returned above.
        when (val result = draftResult.getOrThrow()) {
            is Deferred.Success -> {
                // This branch leaves status as it is, which is Loading when reached from
                // validateCode. publishDraftSuccess runs in its own coroutine in viewModelScope.
                viewModelScope.launch { publishDraftSuccess() }
            }

            is Deferred.Failure -> {
                state.value = state.value.copy(status = NewsFilter.Idle)
                eventChannel.trySend(
                    SMSValidationEvent.ShowMessage(
                        message = Action(
                            type = MessageType.ERROR,
                            priority = DialogPriority.HIGH,
                            text = "Error publicando el anuncio"
                        )
                    )
                )
                DebugLog.d(
                    "Error submitting draft: ${result.error}",
                    ErrorSubmittingDraftLog()
                )
            }
        }
    }

}
