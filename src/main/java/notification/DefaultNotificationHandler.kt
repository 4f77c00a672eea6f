/*
 * handle ignores any push that is not a ConversationNotification. For one that is, it registers
 * the channel (the configured id or CHANNEL_ID), builds a PendingIntent to ConversationActivity
 * and posts the notification. Both the pending intent's request code and the notification id are
 * idNotificacion.hashCode(), so a repeated push with the same id replaces the earlier notification
 * and refreshes its intent.
 */
package notification

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import chat.ConversationNotification
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.ui.ConversationActivity
import messaging.MessagingNotification

/**
 * Shows a chat message push that no other handler took: the sender as title, the message as text,
 * opening the conversation when tapped.
 */
internal class DefaultNotificationHandler(
    private val source: Context,
    private val config: MessagingNotificationResourceProvider,
) {
    @SuppressLint("MissingPermission")
    fun handle(notification: MessagingNotification) {
        // Every other MessagingNotification kind returns here without posting anything.
        val conversation = notification as? ConversationNotification ?: return
        val manager = NotificationManagerCompat.from(source)
        // When the config gives a null channel id, CHANNEL_ID is used.
        val channelId = config.notificationChannelId ?: CHANNEL_ID
        // This runs on every push. Creating an existing channel id again keeps the importance it
        // was first created with.
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(channelId, config.notificationChannelImportance)
                .setName(config.notificationChannelName ?: source.getString(config.notificationDefaultTitle))
                .build()
        )
        // Only the conversation id is passed; the other three request fields are null.
        val intent = ConversationActivity.newIntent(source, ConversationRequest(conversation.conversationId, null, null, null))
        // FLAG_UPDATE_CURRENT puts this intent into an existing pending intent with the same
        // request code. FLAG_IMMUTABLE stops the receiver from changing it.
        val pendingIntent = PendingIntent.getActivity(
            source, conversation.idNotificacion.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // A small icon resource of 0 falls back to stat_notify_chat, and a null sender falls back
        // to the default title string.
        val built = NotificationCompat.Builder(source, channelId)
            .setSmallIcon(config.notificationSmallIcon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_chat)
            .setContentTitle(conversation.sender ?: source.getString(config.notificationDefaultTitle))
            .setContentText(conversation.content)
            .setColor(source.getColor(config.notificationColor))
            .setPriority(config.notificationPriority)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // The permission lint is suppressed on this method, and this call does not check the
        // permission itself.
        manager.notify(conversation.idNotificacion.hashCode(), built)
    }

    private companion object {
        /**
         * This is used only when the config gives no channel id.
         */
        const val CHANNEL_ID = "1"
    }
}
