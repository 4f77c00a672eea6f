/*
 * Carries out the explicit do-not-share choice: it reports the close as Cancelled and then emits
 * Finished(share = false).
 */
package messaging.confirmshare

import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

import kotlinx.coroutines.flow.MutableStateFlow

import tracking.ConfirmShareMessageClosedEvent.CloseCondition

import usecase.OnConfirmShareMessageClosedUseCase

class ConfirmShareDoNotShareAction(
    private val onConfirmShareMessageClosedUseCase: OnConfirmShareMessageClosedUseCase,
    private val conversationRequest: ConversationRequest,
    private val mutableState: MutableStateFlow<ConfirmShareMessageViewModel.ShareResult>,
) {

    suspend operator fun invoke() {
        onConfirmShareMessageClosedUseCase(
            conversationRequest,
            CloseCondition.Cancelled
        )
        // The emitted value equals the dismissed path's, so the dialog's result reads the same for
        // both; only the reported close condition tells them apart.
        mutableState.emit(ConfirmShareMessageViewModel.ShareResult.Finished(share = false))
    }
}
