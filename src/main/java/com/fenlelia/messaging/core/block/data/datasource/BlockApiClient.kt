package com.fenlelia.messaging.core.block.data.datasource

import com.fenlelia.messaging.core.conversation.data.datasource.api.MessagingApi

/**
 * Blocks and unblocks users on the messaging server, and tells whether one is blocked.
 */
class BlockApiClient(private val api: MessagingApi) {
    suspend fun block(userId: String, targetId: String) = api.block(userId, targetId)

    suspend fun unblock(userId: String, targetId: String) = api.unblock(userId, targetId)

    suspend fun isBlocked(userId: String, targetId: String): Boolean =
        api.getBlockedUsers(userId).blockedUserIds.orEmpty().contains(targetId)
}
