/*
 * Every way of creating a conversation ends in createChatConversation, which records a
 * ConversationRequest and opens ConversationActivity. That recorded request is shared state.
 * sendFirstMessage may replace it with one for a known conversation id, and sendMessage queues
 * work against whichever request is current. startConversation first fetches the data in the
 * main-thread scope.
 */
package contact

import android.content.Context
import android.content.Intent
import androidx.work.WorkManager
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.ui.ConversationActivity
import com.fenlelia.messaging.core.conversation.ui.enqueueSendMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import messages.PredefinedMessage
import messagingui.MessagingUi
import sendmessage.SendMessageRequestModel
import java.util.UUID

/**
 * Starts conversations in the chat: each create opens the conversation screen with the data, and
 * the screen sends the data's message, which creates the conversation on the server. The last
 * conversation opened is the one [sendMessage] writes to.
 */
class MessagingConversationCreator(
    private val context: Context,
    private val conversationDataSource: ConversationDataSource,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main),
) : ConversationCreator {

    /**
     * Null until a conversation is created or a first message names a conversation id. While it is
     * null, sendMessage does nothing and sendFirstMessage needs an id.
     */
    private var current: ConversationRequest? = null

    override fun createChatConversation(createData: CreateConversationData, authorId: String) {
        // The conversation id is null here. The request names the conversation by item type, item
        // id and partner.
        current = ConversationRequest(null, createData.itemType, createData.itemId, createData.partnerId)
        // FLAG_ACTIVITY_NEW_TASK is required because context may not be an activity.
        context.startActivity(ConversationActivity.newIntent(context, createData).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun createAlternateConversation(createData: CreateConversationData, authorId: String) =
        createChatConversation(createData, authorId)

    override fun createCrocodilConversation(createData: CreateConversationData, authorId: String) =
        createChatConversation(createData, authorId)

    /** conversationId is the ad's id here: the conversation about it opens with the chosen message. */
    override fun startConversation(conversationId: String, contact: ContactOrigin, predefinedMessage: PredefinedMessage?) {
        scope.launch {
            // When there is no data (nobody signed in, or the ad can't be loaded), nothing opens.
            val data = conversationDataSource.conversationData(conversationId) ?: return@launch
            // A null predefined message starts the conversation with empty text. The ad id passed
            // as authorId is not used by createChatConversation.
            createChatConversation(data.copy(message = predefinedMessage?.text.orEmpty()), conversationId)
        }
    }

    override fun sendFirstMessage(contact: ContactOrigin, message: String, conversationId: String?) {
        // A given id wins over current; e.g. "c1" gives the request ("c1", null, null, null), and
        // later sendMessage calls target it. With no id and no current request, nothing happens.
        val request = conversationId?.let { ConversationRequest(it, null, null, null) } ?: current ?: return
        current = request
        context.startActivity(
            ConversationActivity.newIntent(context, request)
                .putExtra(ConversationActivity.EXTRA_MESSAGE, message)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    override fun sendMessage(contact: ContactOrigin, message: String) {
        val request = current ?: return
        // The message is queued through WorkManager, and each call gets a new random request id.
        enqueueSendMessage(
            WorkManager.getInstance(context),
            MessagingUi.messagingUiConfiguration.settings.gson,
            request,
            SendMessageRequestModel(UUID.randomUUID().toString(), message),
        )
    }
}
