package app.network

import app.filter.state.Action
import app.filter.state.DialogPriority
import app.filter.state.MessageType

/** The draft waiting for the phone went live: the user is told, and the screen finishes. */
internal suspend fun SMSValidationViewModel.publishDraftSuccess() {
    state.value = state.value.copy(status = NewsFilter.Idle)
    eventChannel.send(
        SMSValidationEvent.ShowMessage(
            message = Action(type = MessageType.SUCCESS, priority = DialogPriority.HIGH, text = "Anuncio publicado")
        )
    )
    eventChannel.send(SMSValidationEvent.Finished)
}
