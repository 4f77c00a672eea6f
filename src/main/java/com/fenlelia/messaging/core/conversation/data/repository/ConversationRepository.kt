package com.fenlelia.messaging.core.conversation.data.repository

import app.domain.models.UserSessionProvider
import app.unreadcounter.UnreadCounterApiClient
import com.fenlelia.messaging.core.common.data.database.MessagingDatabase
import com.fenlelia.messaging.core.conversation.data.datasource.api.MessageResultDTO
import com.fenlelia.messaging.core.conversation.data.datasource.api.MessagingApi
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageStatus
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * The signed-in user's conversations: the server's copy is brought into the chat database, and
 * the screens read the database.
 */
class ConversationRepository(
    private val api: MessagingApi,
    private val database: MessagingDatabase,
    private val userSessionProvider: UserSessionProvider,
    private val unreadCounterApiClient: UnreadCounterApiClient,
) {
    private val conversations get() = database.conversationDao()
    private val messages get() = database.messageDao()

    /** The server id of the signed-in user; null when nobody is signed in. */
    fun userId(): String? = userSessionProvider.getSession()?.id?.toString()

    /** The inbox, newest first, with each conversation's partner. */
    fun observeInbox(): Flow<List<ConversationModel>> = conversations.observeConversations()

    /** Stores the conversations the server has for the user. */
    suspend fun syncInbox() {
        val userId = userId() ?: error("Nobody is signed in")
        api.getConversations(userId).conversations.forEach { result ->
            conversations.upsertConversationResult(result, null, null, null, false, null, null, null, null)
        }
    }

    /**
     * The messages of the conversation, newest first: by item and partner when known, so a
     * conversation that the first message is still creating is followed too.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeMessages(request: ConversationRequest): Flow<List<MessageModel>> {
        val flow = if (request.hasItemTypeItemIdAndPartnerId) {
            messages.observeMessagesByItem(request.itemType!!, request.itemId!!, request.partnerId!!)
        } else {
            messages.observeMessagesByConversation(request.conversationId.orEmpty())
        }
        return flow as Flow<List<MessageModel>>
    }

    /** The stored conversation of the request; null while it does not exist yet. */
    suspend fun conversationOf(request: ConversationRequest): ConversationModel? =
        request.conversationId?.let { conversations.getConversationByConversationId(it) }
            ?: conversations.getConversationByItemAndPartner(request.itemId, request.partnerId)

    /**
     * Stores the server's messages of the conversation; the inbox is read first when the
     * conversation is not stored yet. Gives the conversation, or null when there is none.
     */
    suspend fun syncMessages(request: ConversationRequest): ConversationModel? {
        val userId = userId() ?: return null
        val conversation = conversationOf(request) ?: run {
            syncInbox()
            conversationOf(request)
        } ?: return null
        val serverId = conversation.conversationServerId ?: return conversation
        api.getMessages(userId, serverId).messages.forEach { dto ->
            messages.insertOrUpdateMessage(dto.toModel(conversation.id, userId))
        }
        return conversation
    }

    /** Tells the server the user read the conversation, and clears its unread count. */
    suspend fun markAsRead(conversation: ConversationModel) {
        val userId = userId() ?: return
        val serverId = conversation.conversationServerId ?: return
        if (conversation.unreadMessages == 0) return
        api.markAsRead(userId, serverId)
        conversations.saveConversation(conversation.apply { unreadMessages = 0 })
    }

    suspend fun markAllAsRead() {
        observeInbox().first().forEach { markAsRead(it) }
    }

    /** How many messages the user has not read, and how long to wait before asking again. */
    suspend fun countUnread() = unreadCounterApiClient.countUnreadMessages(userId())

    private fun MessageResultDTO.toModel(conversationRowId: Long, userId: String) = MessageModel(
        conversation = conversationRowId,
        messageId = messageId,
        clientId = clientId ?: messageId,
        status = if (read) MessageStatus.READ else MessageStatus.SENT,
        timestampFromMessageServerId = timestamp,
        type = type,
        text = text,
        isDirectionIn = authorId != userId,
        typeAttributes = typeAttributes,
    )
}
