package com.fenlelia.messaging.core.conversation.data.datasource.dto

/**
 * A conversation as the messaging server sends it; partnerId is the other user's server id and
 * lastMessageDate is in epoch milliseconds.
 */
data class ConversationResult(
    val conversationId: String,
    val itemId: String,
    val itemType: String,
    val itemName: String?,
    val itemPrice: String?,
    val itemImage: String?,
    val partnerId: String,
    val partnerName: String?,
    val partnerAvatarUrl: String?,
    val lastMessagePreview: String?,
    val lastMessageDate: Long?,
    val unreadMessages: Int = 0,
    val isAvailable: Boolean = true,
)
