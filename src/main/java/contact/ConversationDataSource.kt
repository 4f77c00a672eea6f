package contact

import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData

/**
 * The data a conversation about an ad starts with (the signed-in user and the seller); null when
 * it cannot be had, e.g. nobody is signed in.
 */
interface ConversationDataSource {
    suspend fun conversationData(adId: String): CreateConversationData?
}
