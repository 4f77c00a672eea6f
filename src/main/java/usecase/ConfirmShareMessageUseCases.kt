package usecase

import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import tracking.ConfirmShareMessageClosedEvent
import tracking.ConfirmShareMessageShownEvent
import tracking.TrackerManager

/** Reports that the share prompt was shown for the conversation. */
class OnConfirmShareMessageShownUseCase(private val trackerManager: TrackerManager) {
    operator fun invoke(conversationRequest: ConversationRequest) {
        trackerManager.trackEvent(ConfirmShareMessageShownEvent(conversationRequest))
    }
}

/** Reports how the share prompt of the conversation was closed. */
class OnConfirmShareMessageClosedUseCase(private val trackerManager: TrackerManager) {
    suspend operator fun invoke(
        conversationRequest: ConversationRequest,
        condition: ConfirmShareMessageClosedEvent.CloseCondition,
    ) {
        trackerManager.trackEvent(ConfirmShareMessageClosedEvent(conversationRequest, condition))
    }
}
