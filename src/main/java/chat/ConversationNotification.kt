package chat

import messaging.MessagingNotification

/** A push for a new chat message in a conversation. */
data class ConversationNotification(
    val numberOfAttachments: Int,
    val content: String?,
    val sender: String?,
    val userId: String?,
    val messageId: String?,
    val conversationId: String?,
    val ad_subject: String?,
    val idNotificacion: String,
    val hasAttachments: Boolean,
) : MessagingNotification {
    override val receiverId: String? get() = userId
}
