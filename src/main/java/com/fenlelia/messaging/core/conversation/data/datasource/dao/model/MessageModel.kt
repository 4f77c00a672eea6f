package com.fenlelia.messaging.core.conversation.data.datasource.dao.model

import com.fenlelia.messaging.core.attachment.data.model.Attachment

/**
 * One message of a conversation (table "messages"). conversation is the conversations row id,
 * messageId the server's id (null until sent), clientId the id the app gave it. type is "TEXT",
 * "LOCATION", "INTEGRATION", "SYSTEM" or "UNREAD_INDICATOR"; status one of [MessageStatus].
 */
data class MessageModel(
    var id: Long = 0,
    var conversation: Long = 0,
    var messageId: String? = null,
    var clientId: String = "",
    var status: Int = MessageStatus.PENDING,
    var timestampFromMessageServerId: Long = 0,
    var type: String = "TEXT",
    var text: String? = null,
    var isDirectionIn: Boolean = false,
    var typeAttributes: Map<String, String>? = null,
    var attachments: List<Attachment> = emptyList(),
)

/**
 * The states of a message, as stored in message_status.
 */
object MessageStatus {
    const val PENDING = 1
    const val SENDING = 2
    const val SENT = 3
    const val READ = 4
    const val FAILED = 5
}
