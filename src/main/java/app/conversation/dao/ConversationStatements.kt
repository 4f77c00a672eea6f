/*
 * Builds the SQL text and the parameter binding for the Room adapters and shared statements that
 * write conversations and their partners. bindConversation serves both the insertion and the
 * update adapter, so CONVERSATION_COLUMNS, CONVERSATION_COLUMN_COUNT and the binding indexes must
 * stay in the same order. The shared statements only supply their query text; callers acquire
 * them, bind the numbered parameters documented on each one, and release them. Every nullable
 * value goes through bindText or bindInteger, so null is written as SQL NULL.
 */
package app.conversation.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.fenlelia.messaging.core.common.data.database.typeconverter.ListOfStringTypeConverter
import com.fenlelia.messaging.core.common.data.database.typeconverter.MapTypeConverter
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import conversion.Converters

/**
 * A null value is written as NULL instead of being passed to bindString.
 */
private fun SupportSQLiteStatement.bindText(index: Int, value: String?) =
    if (value == null) bindNull(index) else bindString(index, value)

/**
 * The same null handling for numbers; booleans and dates reach this as 1/0 or as a converted Long.
 */
private fun SupportSQLiteStatement.bindInteger(index: Int, value: Long?) =
    if (value == null) bindNull(index) else bindLong(index, value)

/** The conversation columns in the order [bindConversation] binds them, the row id last. */
internal const val CONVERSATION_COLUMNS = "`partnerId`,`itemId`,`itemType`,`itemPrice`,`itemImage`,`itemName`," +
    "`itemOwnerId`,`itemOwnerType`,`itemIntegration`,`itemCategoryIds`,`itemCustomParameters`," +
    "`integrationContextList`,`conversationAlertList`,`conversationId`,`lastMessagePreview`," +
    "`lastMessageDate`,`pageHash`,`isAvailable`,`lastMessageAttachmentCount`,`unreadMessages`," +
    "`shouldLoadMoreConversations`,`selectedToBulkDeletion`,`initializedStatus`,`messageTemplateList`," +
    "`messageLabelHighlighted`,`preferredIntegrationForCall`,`sellerVisibilityConfigs`,`additionalInfo`," +
    "`lastReadAt`,`lastSeenAt`,`updatedAt`,`header_title`,`header_content`,`header_showMoreText`," +
    "`header_icon`,`header_updatedAt`,`realTime_status`,`realTime_jid`,`realTime_isTyping`," +
    "`realTime_updateAt`,`trustSignals_id`,`trustSignals_name`,`trustSignals_avatarUrl`," +
    "`trustSignals_status`,`trustSignals_ratingAverage`,`trustSignals_amountReviews`," +
    "`trustSignals_replyTime`,`trustSignals_isVerified`,`trustSignals_memberSince`," +
    "`trustSignals_location`,`id`"

/**
 * This equals the number of names in CONVERSATION_COLUMNS (51) and the index of id, the last one
 * bound. The placeholders and the update's WHERE index are derived from it, so adding a column
 * means changing all three together.
 */
private const val CONVERSATION_COLUMN_COUNT = 51

/** Binds every column of the conversation, from index 1, the row id last (51). */
internal fun SupportSQLiteStatement.bindConversation(dao: ConversationDaoImpl, value: ConversationModel) {
    bindLong(1, value.partnerId)
    bindString(2, value.itemId)
    bindString(3, value.itemType)
    bindText(4, value.itemPrice)
    bindText(5, value.itemImage)
    bindText(6, value.itemName)
    bindText(7, value.itemOwnerId)
    bindText(8, value.itemOwnerType)
    // List and map fields are stored as single text columns through their type converters. The
    // converter's result is bound as NULL when it is null.
    bindText(9, ListOfStringTypeConverter.fromList(value.itemIntegrationList))
    bindText(10, ListOfStringTypeConverter.fromList(value.itemCategoryIds))
    bindText(11, MapTypeConverter.fromMap(value.itemCustomParameters))
    bindText(12, dao.__integrationContextListConverter.fromList(value.integrationContextList))
    bindText(13, dao.__conversationAlertListConverter.fromList(value.conversationAlertList))
    // The server id goes into the column named conversationId, which is the one the shared
    // statements and the temporary-id updates match on.
    bindText(14, value.conversationServerId)
    bindText(15, value.lastMessagePreview)
    // Dates are stored as the Long from Converters.fromDate. A null result becomes NULL.
    bindInteger(16, Converters.fromDate(value.lastMessageDate))
    bindText(17, value.pageHash)
    // Booleans are stored as 1 or 0.
    bindLong(18, if (value.isAvailable) 1 else 0)
    bindLong(19, value.lastMessageAttachmentCount.toLong())
    bindLong(20, value.unreadMessages.toLong())
    bindLong(21, if (value.shouldLoadMoreConversations) 1 else 0)
    bindLong(22, if (value.selectedToBulkDeletion) 1 else 0)
    bindLong(23, value.initializedStatus.toLong())
    bindText(24, dao.__messageTemplateListConverter.fromList(value.messageTemplateList))
    bindText(25, value.messageLabelHighlighted)
    bindText(26, value.preferredIntegrationForCall)
    bindText(27, value.sellerVisibilityConfigs)
    bindText(28, value.additionalInfo)
    bindText(29, value.lastReadAt)
    bindText(30, value.lastSeenAt)
    bindText(31, value.updatedAt)
    // A missing header, real-time state or trust record turns each of its columns into NULL, with
    // one bind per column.
    val header = value.header
    bindText(32, header?.title)
    bindText(33, header?.content)
    bindText(34, header?.showMoreText)
    bindInteger(35, header?.icon?.toLong())
    bindInteger(36, Converters.fromDate(header?.updatedAt))
    val realTime = value.realTime
    bindText(37, realTime?.status)
    bindText(38, realTime?.jid)
    // isTyping is 1 or 0 when the real-time state exists, and NULL when it does not.
    bindInteger(39, realTime?.let { if (it.isTyping) 1L else 0L })
    bindInteger(40, Converters.fromDate(realTime?.updateAt))
    val trust = value.trustSignals
    bindText(41, trust?.id)
    bindText(42, trust?.name)
    bindText(43, trust?.avatarUrl)
    bindText(44, trust?.status)
    // The rating is bound as a real number, or as NULL when the trust record or the rating is
    // absent.
    trust?.ratingAverage?.let { bindDouble(45, it) } ?: bindNull(45)
    bindInteger(46, trust?.amountReviews?.toLong())
    bindText(47, trust?.replyTime)
    bindInteger(48, trust?.isVerified?.let { if (it) 1L else 0L })
    bindText(49, trust?.memberSince)
    bindText(50, trust?.location)
    // An id of 0 is bound as NULL, which the insertion adapter relies on to give the row a new id.
    // Any other id writes the existing one.
    if (value.id == 0L) bindNull(CONVERSATION_COLUMN_COUNT) else bindLong(CONVERSATION_COLUMN_COUNT, value.id)
}

/**
 * 51 question marks joined by commas, one for each name in CONVERSATION_COLUMNS.
 */
private val CONVERSATION_PLACEHOLDERS = List(CONVERSATION_COLUMN_COUNT) { "?" }.joinToString(",")

/** Inserts conversations; a row id of 0 gets a new one. */
class ConversationInsertionAdapter(private val dao: ConversationDaoImpl, database: RoomDatabase) :
    EntityInsertionAdapter<ConversationModel>(database) {
    // On a conflict with an existing key, the existing row is replaced instead of the insert
    // failing.
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `conversations` ($CONVERSATION_COLUMNS) VALUES ($CONVERSATION_PLACEHOLDERS)"

    override fun bind(statement: SupportSQLiteStatement, entity: ConversationModel) = statement.bindConversation(dao, entity)
}

/** Rewrites a stored conversation, found by its row id. */
class ConversationUpdateAdapter(private val dao: ConversationDaoImpl, database: RoomDatabase) :
    EntityDeletionOrUpdateAdapter<ConversationModel>(database) {
    /**
     * Splitting on commas gives the 51 quoted names, each turned into "name = ?", so id itself is
     * parameter 51 and the WHERE id is parameter 52. UPDATE OR ABORT stops the statement on a
     * constraint conflict.
     */
    override fun createQuery(): String =
        "UPDATE OR ABORT `conversations` SET " +
            CONVERSATION_COLUMNS.split(",").joinToString(",") { "$it = ?" } +
            " WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: ConversationModel) {
        statement.bindConversation(dao, entity)
        // bindConversation fills 1 to 51, so the row id for the WHERE goes one past the count, at
        // 52.
        statement.bindLong(CONVERSATION_COLUMN_COUNT + 1, entity.id)
    }
}

/** Deletes stored conversations by their row id. */
class ConversationDeletionAdapter(private val dao: ConversationDaoImpl, database: RoomDatabase) :
    EntityDeletionOrUpdateAdapter<ConversationModel>(database) {
    override fun createQuery(): String = "DELETE FROM `conversations` WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: ConversationModel) {
        // The row id is the only thing bound; no other field affects which row is deleted.
        statement.bindLong(1, entity.id)
    }
}

/** Inserts the partners of the conversations (the other users), replacing one with the same id. */
class UserInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<PartnerModel>(database) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `partners` (`userServerId`,`name`,`profilePictureUrl`,`id`,`isBlock`,`isBlockSync`,`user_update_at`) VALUES (?,?,?,?,?,?,?)"

    /**
     * The parameters follow the column order of the query: server id at 1 and id at 4.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: PartnerModel) {
        statement.bindString(1, entity.userServerId)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.profilePictureUrl)
        // As with conversations, an id of 0 is bound as NULL and any other id is written as it is.
        if (entity.id == 0L) statement.bindNull(4) else statement.bindLong(4, entity.id)
        statement.bindLong(5, if (entity.isBlock) 1 else 0)
        statement.bindLong(6, if (entity.isBlockSync) 1 else 0)
        // The clock date goes into user_update_at as a converted Long, or NULL.
        statement.bindInteger(7, Converters.fromDate(entity.userClockAt))
    }
}

/** Sets the live status of a conversation: the status is parameter 1, the conversation 2. */
class ConversationStatusUpdater(private val dao: ConversationDaoImpl, database: RoomDatabase) : SharedSQLiteStatement(database) {
    /**
     * Only the SQL is defined here; the caller binds the status and the server id after acquiring
     * the statement.
     */
    override fun createQuery(): String = "update conversations set realTime_status = ? where conversationId = ?"
}

/** Deletes the conversations with a partner, given by the partner's server id. */
class ConversationDeleteAllStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    /**
     * The partner's server id is the only parameter. Every conversation whose partner row has it
     * is removed.
     */
    override fun createQuery(): String =
        "delete from conversations where partnerId in (select id from partners where userServerId = ?)"
}

/** Deletes a partner by its server id. */
class PartnerDeleteAllStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    /**
     * Only rows whose server id equals the bound value are deleted.
     */
    override fun createQuery(): String = "delete from partners where userServerId = ?"
}

/** Deletes the signed-in user's row. */
class UserDeleteAllStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    /**
     * The statement has no parameters and no WHERE clause, so every row of the user table is
     * removed.
     */
    override fun createQuery(): String = "delete from user"
}

/** Moves a conversation (parameter 1) to another item: its id (2) and type (3). */
class ConversationItemUpdater(database: RoomDatabase) : SharedSQLiteStatement(database) {
    /**
     * The numbered placeholders let the conversation be bound first even though it appears last in
     * the SQL.
     */
    override fun createQuery(): String = "update conversations set itemId = ?2, itemType = ?3 where conversationId = ?1"
}

/**
 * Sets the highlighted message label (parameter 4) of the conversation with the partner (1, by
 * server id), the conversation (2) and the item (3).
 */
class ConversationPartnerUpdater(database: RoomDatabase) : SharedSQLiteStatement(database) {
    /**
     * All three conditions must hold. A conversation that matches on server id but has a different
     * item or partner is left unchanged.
     */
    override fun createQuery(): String =
        "update conversations set messageLabelHighlighted = ?4 where conversationId = ?2 and itemId = ?3 and " +
            "partnerId in (select id from partners where userServerId = ?1)"
}

/** Sets the alerts (parameter 1) of the conversation with the server id (2). */
class ConversationAlertsUpdater(database: RoomDatabase) : SharedSQLiteStatement(database) {
    /**
     * The alerts text is bound as parameter 1 and the server id as parameter 2, following the
     * order in the SQL.
     */
    override fun createQuery(): String = "update conversations set conversationAlertList = ? where conversationId = ?"
}
