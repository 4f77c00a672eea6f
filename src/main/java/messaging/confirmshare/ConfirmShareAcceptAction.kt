/*
 * Carries out the share choice of the confirm-share prompt: it reports the close for the
 * conversation request with the Accepted condition, then emits Finished(share = true) into the
 * state flow owned by the view model, which the dialog turns into its fragment result.
 */
package messaging.confirmshare

import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

import kotlinx.coroutines.flow.MutableStateFlow

import tracking.ConfirmShareMessageClosedEvent.CloseCondition

import usecase.OnConfirmShareMessageClosedUseCase

class ConfirmShareAcceptAction(
    private val onConfirmShareMessageClosedUseCase: OnConfirmShareMessageClosedUseCase,
    private val conversationRequest: ConversationRequest,
    private val mutableState: MutableStateFlow<ConfirmShareMessageViewModel.ShareResult>
) {

    suspend operator fun invoke() {
        onConfirmShareMessageClosedUseCase(
            conversationRequest,
            CloseCondition.Accepted
        )
        mutableState.emit(ConfirmShareMessageViewModel.ShareResult.Finished(share = true))
    }
}
