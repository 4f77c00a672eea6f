package contact

import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import messages.PredefinedMessage

/**
 * One-off events of a contact with a seller, for the screen that started it.
 */
sealed class ContactEvent {
    /**
     * The user must give a phone before the conversation about adId can start.
     */
    data class RequestConversation(val origin: ContactOrigin, val adId: String, val initialMessage: String) : ContactEvent()

    /**
     * The predefined messages to offer before opening the conversation.
     */
    data class ShowLeads(val adId: String, val origin: ContactOrigin, val leads: List<PredefinedMessage>) : ContactEvent()

    data class OpenConversation(val conversation: CreateConversationData, val adId: String) : ContactEvent()

    data object NavigateToSupport : ContactEvent()
}
