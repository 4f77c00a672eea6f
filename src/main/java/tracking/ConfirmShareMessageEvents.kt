package tracking

import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

private fun ConversationRequest.properties(): Map<String, Any?> = mapOf(
    "conversation_id" to conversationId,
    "item_type" to itemType,
    "item_id" to itemId,
    "partner_id" to partnerId,
)

/** The prompt to share the user's contact details in a conversation was shown. */
class ConfirmShareMessageShownEvent(request: ConversationRequest) : AnalyticsEvent {
    override val name: String = "Confirm Share Message Shown"
    override val properties: Map<String, *> = request.properties()
    override val version: Int = 1
}

/** The prompt to share the user's contact details was closed, and how. */
class ConfirmShareMessageClosedEvent(request: ConversationRequest, condition: CloseCondition) : AnalyticsEvent {
    override val name: String = "Confirm Share Message Closed"
    override val properties: Map<String, *> = request.properties() + ("close_condition" to condition.value)
    override val version: Int = 1

    enum class CloseCondition(val value: String) {
        Accepted("accepted"),
        Cancelled("cancelled"),
        Dismissed("dismissed"),
    }
}
