package conversation.common

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The messages of the conversation in the order shown, so a row can tell which message is shown
 * before its own.
 */
class PreviousMessages {
    var messages: List<MessageModel> = emptyList()

    /** The message shown before this one; null for the first. */
    fun previousOf(message: MessageModel): MessageModel? {
        val index = messages.indexOfFirst { it.clientId == message.clientId }
        return if (index > 0) messages[index - 1] else null
    }

    /** True when the previous message went the same way, so both share one group of bubbles. */
    fun isSameGroup(message: MessageModel): Boolean =
        previousOf(message)?.let { it.isDirectionIn == message.isDirectionIn && it.type == message.type } ?: false
}

/**
 * The conversation the screen shows, for the rows that need to know it.
 */
class ConversationRequestPublisher {
    private val request = MutableStateFlow<ConversationRequest?>(null)

    val conversationRequest: StateFlow<ConversationRequest?> = request

    fun publish(conversationRequest: ConversationRequest) {
        request.value = conversationRequest
    }

    fun load(): ConversationRequest? = request.value
}

/**
 * The address of a web page opened from a conversation, with the address it must come back to.
 */
class GenerateWebViewUrlWithCallback {
    operator fun invoke(url: String, callbackUrl: String): String =
        android.net.Uri.parse(url).buildUpon().appendQueryParameter("callbackUrl", callbackUrl).build().toString()
}
