package com.fenlelia.messaging.core.conversation.data.datasource.dao.model

import com.fenlelia.messaging.core.common.data.database.model.RealTimeEmbeddedModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlert
import com.fenlelia.messaging.core.conversation.data.model.IntegrationContext
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import java.util.Date

/**
 * One conversation of the inbox (table "conversations"): the item it is about, the partner it is
 * with (partnerId is the partners row id) and its last message. id is the local row id;
 * conversationServerId (column "conversationId") is the server's id.
 */
class ConversationModel {
    var id: Long = 0
    var partnerId: Long = 0
    var itemId: String = ""
    var itemType: String = ""
    var itemPrice: String? = null
    var itemImage: String? = null
    var itemName: String? = null
    var itemOwnerId: String? = null
    var itemOwnerType: String? = null
    var itemIntegrationList: List<String> = emptyList()
    var itemCategoryIds: List<String> = emptyList()
    var itemCustomParameters: Map<String, String>? = null
    var integrationContextList: List<IntegrationContext>? = null
    var conversationAlertList: List<ConversationAlert>? = null
    var conversationServerId: String? = null
    var lastMessagePreview: String? = null
    var lastMessageDate: Date? = null
    var pageHash: String? = null
    var isAvailable: Boolean = true
    var lastMessageAttachmentCount: Int = 0
    var unreadMessages: Int = 0
    var shouldLoadMoreConversations: Boolean = false
    var selectedToBulkDeletion: Boolean = false

    /** 2 once the conversation's messages were loaded. */
    var initializedStatus: Int = 0
    var messageTemplateList: List<MessageTemplate>? = null
    var messageLabelHighlighted: String? = null
    var preferredIntegrationForCall: String? = null
    var sellerVisibilityConfigs: String? = null
    var additionalInfo: String? = null
    var lastReadAt: String? = null
    var lastSeenAt: String? = null
    var updatedAt: String? = null
    var header: HeaderEmbeddedModel? = null
    var realTime: RealTimeEmbeddedModel? = null
    var trustSignals: TrustSignals? = null

    /** The partner, when loaded with the conversation. */
    var partner: PartnerModel? = null
}

/**
 * The header shown over a conversation (columns "header_*").
 */
data class HeaderEmbeddedModel(
    val title: String?,
    val content: String?,
    val showMoreText: String?,
    val icon: Int?,
    val updatedAt: Date?,
)

/**
 * The other user of a conversation (table "partners"); isBlock tells whether the user blocked
 * them, isBlockSync whether that was sent to the server.
 */
data class PartnerModel(
    val userServerId: String,
    val name: String?,
    val profilePictureUrl: String?,
    val id: Long,
    val isBlock: Boolean,
    val isBlockSync: Boolean,
    val userClockAt: Date?,
)
