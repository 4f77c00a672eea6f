package com.fenlelia.messaging.core.common.data.database

import androidx.room.RoomDatabase
import app.conversation.dao.ConversationDao
import app.messages.dao.MessageDao

/**
 * The chat's local database: conversations, their partners, the signed-in user and the messages.
 */
abstract class MessagingDatabase : RoomDatabase() {
    abstract fun conversationDao(): ConversationDao

    abstract fun messageDao(): MessageDao
}
