package com.fenlelia.messaging.core.conversation.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the chat knows about a seller (columns "trustSignals_*").
 */
data class TrustSignals(
    val id: String,
    val name: String?,
    val avatarUrl: String?,
    val status: String?,
    val ratingAverage: Double?,
    val amountReviews: Int?,
    val replyTime: String?,
    val isVerified: Boolean?,
    val memberSince: String?,
    val location: String?,
)

/**
 * The conversation a screen works on: by its server id, or by the item and the partner when it
 * does not exist yet.
 */
@Parcelize
data class ConversationRequest(
    val conversationId: String?,
    val itemType: String?,
    val itemId: String?,
    val partnerId: String?,
) : Parcelable {
    val hasItemTypeItemIdAndPartnerId: Boolean
        get() = itemType != null && itemId != null && partnerId != null
}

/** An integration (partner service) open in a conversation. */
data class IntegrationContext(val name: String, val status: String?)

/** An alert shown over a conversation. */
data class ConversationAlert(val type: String, val text: String?)

/** A ready-made reply offered in a conversation. */
data class MessageTemplate(val id: String, val text: String)
