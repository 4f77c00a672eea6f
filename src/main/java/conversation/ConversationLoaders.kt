package conversation

import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

/** Reads a conversation kept on the device. */
interface ConversationFromDatabaseLoader

/** Fills in what a conversation request lacks of its item and partner. */
fun interface SettingsRepository {
    suspend fun update(request: ConversationRequest): ConversationRequest
}
