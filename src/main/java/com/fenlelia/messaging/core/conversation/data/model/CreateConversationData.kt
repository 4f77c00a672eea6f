package com.fenlelia.messaging.core.conversation.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What starting a conversation about an item needs: the item, the seller it is with, the first
 * message and both users.
 */
@Parcelize
data class CreateConversationData(
    val itemId: String,
    val itemType: String,
    val partnerId: String,
    val message: String,
    val user: CreateConversationUserData,
    val partner: CreateConversationUserData,
) : Parcelable

/**
 * One side of a new conversation; name and avatar are null when not known yet.
 */
@Parcelize
data class CreateConversationUserData(
    val id: String,
    val name: String?,
    val avatarUrl: String?,
) : Parcelable
