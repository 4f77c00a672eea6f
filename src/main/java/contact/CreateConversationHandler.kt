/*
 * Handles the data for a created conversation. It first records the contact origin on the tracker.
 * Then it either dispatches an event that opens the conversation, when the contact is by chat, or
 * passes the data to the delegate to create a chat conversation.
 */
package contact

import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData

class CreateConversationHandler(
    private val delegate: ContactDelegate,
    private val contactOrigin: ContactOrigin,
    private val byChat: Boolean,
    private val adId: String
) : (CreateConversationData) -> Unit {
    override fun invoke(data: CreateConversationData) {
        delegate.contactTracker.originView = contactOrigin
        if (byChat) {
            delegate.dispatch(ContactEvent.OpenConversation(data, adId))
        } else {
            delegate.createChatConversation(data, adId)
        }
    }
}
