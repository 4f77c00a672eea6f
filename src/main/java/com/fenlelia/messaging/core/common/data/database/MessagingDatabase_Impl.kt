/*
 * Builds the chat database's SQLite schema at version 1 and answers Room's hooks for it.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and checks the tables in
 * TABLES, then hands that callback to the configured open-helper factory. The invalidation tracker
 * watches the same tables, and each DAO is built on first use against this instance.
 */
package com.fenlelia.messaging.core.common.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.conversation.dao.ConversationDao
import app.conversation.dao.ConversationDaoImpl
import app.messages.dao.MessageDao
import app.messages.dao.MessageDaoImpl

/**
 * What Room's annotation processor would generate for MessagingDatabase (schema version 1).
 */
class MessagingDatabase_Impl : MessagingDatabase() {
    /**
     * by lazy is synchronized by default, so concurrent first calls still share one DAO.
     */
    private val _conversationDao: ConversationDao by lazy { ConversationDaoImpl(this) }

    private val _messageDao: MessageDao by lazy { MessageDaoImpl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // RoomOpenHelper compares the hash stored in room_master_table with IDENTITY_HASH, which
        // is passed as both the current and the legacy hash; a stored value matching neither makes
        // opening fail.
        val openHelperCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                CREATE_STATEMENTS.forEach { db.execSQL(it) }
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps a single hash row, so running this again after
                // dropAllTables rewrites the row instead of failing on its key.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Dropping a table also drops its indexes; room_master_table is not listed, so it
                // keeps its row.
                TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                // Sets up the tracker's change bookkeeping on this connection, so queries observed
                // through the tracker learn when these tables change.
                internalInitInvalidationTracker(db)
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {}

            override fun onPostMigrate(db: SupportSQLiteDatabase) {}

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // A table that does not exist reads back with no columns, so the first such name
                // is reported; only the tables' presence is checked here.
                val missing = TABLES.firstOrNull { TableInfo.read(db, it).columns.isEmpty() }
                return if (missing == null) {
                    RoomOpenHelper.ValidationResult(true, null)
                } else {
                    RoomOpenHelper.ValidationResult(false, "The table $missing is missing")
                }
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(openHelperCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    /**
     * The empty maps mean no shadow tables and no views, so only the four table names are watched.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(), HashMap(), *TABLES)

    override fun clearAllTables() {
        // Room rejects a call from the main thread unless main-thread queries were allowed.
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            // The schema declares no foreign keys, so delete order does not matter; DELETE leaves
            // the AUTOINCREMENT counters as they were, so new ids continue past the old ones.
            TABLES.forEach { db.execSQL("DELETE FROM `$it`") }
            super.setTransactionSuccessful()
        } finally {
            // If setTransactionSuccessful did not run, ending the transaction rolls back every
            // delete.
            super.endTransaction()
            // The checkpoint moves write-ahead log pages into the main file before VACUUM; SQLite
            // refuses VACUUM inside an open transaction, such as an outer one still running.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        mapOf(ConversationDao::class.java to emptyList(), MessageDao::class.java to emptyList())

    override fun conversationDao(): ConversationDao = _conversationDao

    override fun messageDao(): MessageDao = _messageDao

    private companion object {
        const val IDENTITY_HASH = "7e1d4c2b9a0f4e6d8c3b5a7f9e1d2c4b"

        val TABLES = arrayOf("conversations", "partners", "user", "messages")

        /**
         * Each unique index follows its own table, since it needs the table to exist.
         * conversationId may be NULL, and SQLite lets a unique index hold several NULLs, so
         * conversations without a server id do not clash.
         */
        val CREATE_STATEMENTS = listOf(
            "CREATE TABLE IF NOT EXISTS `conversations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`partnerId` INTEGER NOT NULL, `itemId` TEXT NOT NULL, `itemType` TEXT NOT NULL, `itemPrice` TEXT, " +
                "`itemImage` TEXT, `itemName` TEXT, `itemOwnerId` TEXT, `itemOwnerType` TEXT, " +
                "`itemIntegration` TEXT NOT NULL, `itemCategoryIds` TEXT NOT NULL, `itemCustomParameters` TEXT, " +
                "`integrationContextList` TEXT, `conversationAlertList` TEXT, `conversationId` TEXT, " +
                "`lastMessagePreview` TEXT, `lastMessageDate` INTEGER, `pageHash` TEXT, `isAvailable` INTEGER NOT NULL, " +
                "`lastMessageAttachmentCount` INTEGER NOT NULL, `unreadMessages` INTEGER NOT NULL, " +
                "`shouldLoadMoreConversations` INTEGER NOT NULL, `selectedToBulkDeletion` INTEGER NOT NULL, " +
                "`initializedStatus` INTEGER NOT NULL, `messageTemplateList` TEXT, `messageLabelHighlighted` TEXT, " +
                "`preferredIntegrationForCall` TEXT, `sellerVisibilityConfigs` TEXT, `additionalInfo` TEXT, " +
                "`lastReadAt` TEXT, `lastSeenAt` TEXT, `updatedAt` TEXT, `header_title` TEXT, `header_content` TEXT, " +
                "`header_showMoreText` TEXT, `header_icon` INTEGER, `header_updatedAt` INTEGER, `realTime_status` TEXT, " +
                "`realTime_jid` TEXT, `realTime_isTyping` INTEGER, `realTime_updateAt` INTEGER, `trustSignals_id` TEXT, " +
                "`trustSignals_name` TEXT, `trustSignals_avatarUrl` TEXT, `trustSignals_status` TEXT, " +
                "`trustSignals_ratingAverage` REAL, `trustSignals_amountReviews` INTEGER, `trustSignals_replyTime` TEXT, " +
                "`trustSignals_isVerified` INTEGER, `trustSignals_memberSince` TEXT, `trustSignals_location` TEXT)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_conversations_conversationId` ON `conversations` (`conversationId`)",
            "CREATE TABLE IF NOT EXISTS `partners` (`userServerId` TEXT NOT NULL, `name` TEXT, `profilePictureUrl` TEXT, " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isBlock` INTEGER NOT NULL, `isBlockSync` INTEGER NOT NULL, " +
                "`user_update_at` INTEGER)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_partners_userServerId` ON `partners` (`userServerId`)",
            "CREATE TABLE IF NOT EXISTS `user` (`name` TEXT, `receiveEmail` INTEGER, `profilePictureUrl` TEXT, " +
                "`oldestPageHash` TEXT, `id` INTEGER PRIMARY KEY NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`conversation` INTEGER NOT NULL, `messageId` TEXT, `clientId` TEXT NOT NULL, `message_status` INTEGER NOT NULL, " +
                "`timestampFromMessageServerId` INTEGER NOT NULL, `type` TEXT NOT NULL, `text` TEXT, " +
                "`isDirectionIn` INTEGER NOT NULL, `typeAttributes` TEXT, `attachments` TEXT)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_messages_clientId` ON `messages` (`clientId`)",
        )
    }
}
