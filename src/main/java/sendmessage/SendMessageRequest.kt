/*
 * Sends one chat message through the messaging API and keeps its local copy in the messaging
 * database in step with the result. send first looks the conversation up by its conversation id,
 * and otherwise by item and partner. If the conversation has a server id, the message goes to it.
 * Otherwise a new conversation is created with the message as its first text, stored, and the
 * message is filed under the new row. The outcome is stored as SENT or FAILED, and a failure can
 * also raise a system notification.
 */
package sendmessage

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.domain.models.UserSessionProvider
import coches.net.R
import com.fenlelia.messaging.core.common.data.database.MessagingDatabase
import com.fenlelia.messaging.core.conversation.data.datasource.api.CreateConversationRequestDTO
import com.fenlelia.messaging.core.conversation.data.datasource.api.MessagingApi
import com.fenlelia.messaging.core.conversation.data.datasource.api.SendMessageRequestDTO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageStatus
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import org.koin.core.context.GlobalContext
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

/** The input keys of SendMessageWorker: the conversation request's fields and the message. */
const val KEY_CID = "conversation_id"
const val KEY_CLIENT_FIELD = "item_type"
const val KEY_C_KEY = "item_id"
const val KEY_CONTACT_FIELD = "partner_id"
const val KEY_REQUEST = "send_message_request"

/** The output key of a failed send: why it failed, when known. */
const val KEY_ERROR_TYPE = "error_type"

/**
 * A message to send, as SendMessageWorker gets it (JSON): clientId is the app's id for it and
 * createdAt the time it was written, in epoch milliseconds.
 */
data class SendMessageRequestModel(
    val clientId: String,
    val text: String?,
    val type: String = "TEXT",
    val typeAttributes: Map<String, String>? = null,
    val createdAt: Long = System.currentTimeMillis(),
)

/**
 * Sends a message of the signed-in user: to the stored conversation when it has one on the
 * server, else starting the conversation about the item with it. The message is stored as sending
 * first, then as sent or failed; a failure is also notified.
 */
class SendMessageRequest(
    private val context: Context,
    private val api: MessagingApi = GlobalContext.get().get(),
    private val database: MessagingDatabase = GlobalContext.get().get(),
    private val userSessionProvider: UserSessionProvider = GlobalContext.get().get(),
) {
    suspend fun send(
        model: SendMessageRequestModel,
        conversationRequest: ConversationRequest,
        notificationFailedMessage: String?,
    ): Result<MessageModel> {
        val conversations = database.conversationDao()
        val messages = database.messageDao()
        // The conversation id is tried first. The item and partner lookup also runs when the id is
        // given but matches no stored row, because the elvis covers a null lookup result as well
        // as a null id.
        val conversation = conversationRequest.conversationId?.let { conversations.getConversationByConversationId(it) }
            ?: conversationRequest.itemId?.let { conversations.getConversationByItemAndPartner(it, conversationRequest.partnerId) }
        // Conversation 0 marks a message with no stored conversation yet. createdAt serves as the
        // timestamp until the server returns its own.
        val local = MessageModel(
            conversation = conversation?.id ?: 0,
            clientId = model.clientId,
            status = MessageStatus.SENDING,
            timestampFromMessageServerId = model.createdAt,
            type = model.type,
            text = model.text,
            isDirectionIn = false,
            typeAttributes = model.typeAttributes,
        )
        // Only a message in a stored conversation is saved as SENDING. A message that starts a new
        // conversation reaches the database only once the creation succeeds.
        if (conversation != null) messages.insertOrUpdateMessage(local)
        return runCatching {
            // A missing session, item, item type or partner throws inside runCatching, so it ends
            // as a failed Result just as a network error does.
            val userId = userSessionProvider.getSession()?.id?.toString() ?: error("Nobody is signed in")
            val serverId = conversation?.conversationServerId
            if (serverId != null) {
                val sent = api.sendMessage(userId, serverId, SendMessageRequestDTO(model.clientId, model.text, model.type, model.typeAttributes))
                local.copy(messageId = sent.messageId, timestampFromMessageServerId = sent.timestamp, status = MessageStatus.SENT)
            } else {
                val itemId = conversationRequest.itemId ?: error("No item to start the conversation about")
                val itemType = conversationRequest.itemType ?: error("No item to start the conversation about")
                val partnerId = conversationRequest.partnerId ?: error("No partner to start the conversation with")
                val created = api.createConversation(
                    userId,
                    CreateConversationRequestDTO(itemId, itemType, partnerId, model.clientId, model.text.orEmpty()),
                )
                // The value returned by the upsert is cast to the new conversation's row id, and
                // the message is filed under it. In this branch the message gets no server message
                // id or server timestamp.
                val rowId = conversations.upsertConversationResult(created, null, null, null, false, null, null, null, null) as Long
                local.copy(conversation = rowId, status = MessageStatus.SENT)
            }
        }.onSuccess {
            messages.insertOrUpdateMessage(it)
        }.onFailure { error ->
            if (error is CancellationException) throw error
            // runCatching also catches cancellation. Rethrowing it just above lets the coroutine
            // stop, rather than logging it, marking the message FAILED and notifying.
            Timber.tag("MESSAGING_TAG").e(error, "The message could not be sent")
            // A message without a stored conversation was never saved, so nothing is marked FAILED
            // for it. The failure is still returned in the Result.
            if (local.conversation != 0L) messages.insertOrUpdateMessage(local.copy(status = MessageStatus.FAILED))
            notificationFailedMessage?.let { notifyFailure(it) }
        }
    }

    @SuppressLint("MissingPermission")
    private fun notifyFailure(text: String) {
        val manager = NotificationManagerCompat.from(context)
        // Nothing is built or posted when notifications are turned off for the app.
        if (!manager.areNotificationsEnabled()) return
        // Notification channels exist from Android 8 on. Creating the channel again on a later
        // failure does not add a second channel with the same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.mc_notification_channel), NotificationManager.IMPORTANCE_DEFAULT),
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.mc_status_failed)
            .setContentText(text)
            .setAutoCancel(true)
            .build()
        // Posting can still throw SecurityException, for example without the notification
        // permission on newer Android versions. That exception is logged as a warning instead of
        // crashing the send.
        try {
            manager.notify(NOTIFICATION_ID, notification)
        } catch (e: SecurityException) {
            Timber.tag("MESSAGING_TAG").w(e)
        }
    }

    private companion object {
        const val CHANNEL_ID = "messaging"
        /**
         * Every failure uses this one id, so a new failure notification replaces the previous one
         * instead of stacking.
         */
        const val NOTIFICATION_ID = 4201
    }
}
