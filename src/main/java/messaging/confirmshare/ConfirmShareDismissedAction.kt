/*
 * Carries out a dismissal without a choice: it reports the close with the Dismissed condition,
 * then emits Finished(share = false).
 */
package messaging.confirmshare

import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

import kotlinx.coroutines.flow.MutableStateFlow

import tracking.ConfirmShareMessageClosedEvent.CloseCondition

import usecase.OnConfirmShareMessageClosedUseCase

class ConfirmShareDismissedAction(
    private val onConfirmShareMessageClosedUseCase: OnConfirmShareMessageClosedUseCase,
    private val conversationRequest: ConversationRequest,
    private val mutableState: MutableStateFlow<ConfirmShareMessageViewModel.ShareResult>,
) {

    suspend operator fun invoke() {
        onConfirmShareMessageClosedUseCase(
            conversationRequest,
            CloseCondition.Dismissed
        )
        // The emit comes after the use case returns, so the dialog only publishes its negative
        // result and closes once the close has been reported.
        mutableState.emit(ConfirmShareMessageViewModel.ShareResult.Finished(share = false))
    }
}
