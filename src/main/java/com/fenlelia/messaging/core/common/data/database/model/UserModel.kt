package com.fenlelia.messaging.core.common.data.database.model

import java.util.Date

/**
 * The signed-in user of the chat (table "user"); oldestPageHash marks how far back the inbox was
 * loaded.
 */
class UserModel {
    var name: String? = null
    var receiveEmail: Boolean? = null
    var profilePictureUrl: String? = null
    var oldestPageHash: String? = null
    var id: Long = 0
}

/**
 * The live state of a conversation's partner (columns "realTime_*").
 */
data class RealTimeEmbeddedModel(
    val status: String,
    val jid: String?,
    val isTyping: Boolean,
    val updateAt: Date?,
)
