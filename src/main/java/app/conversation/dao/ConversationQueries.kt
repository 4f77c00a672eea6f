/*
 * Reads conversations and partners from the Room database and writes them back, each operation
 * wrapped as a Callable or function object that the DAO runs. Reads open a cursor on a
 * RoomSQLiteQuery, map each row through ConversationCursors, and can then fill each conversation's
 * partner with a second lookup through loadPartnersByIds. Writes go through the private write
 * helper, so each runs between beginTransaction and endTransaction and is committed only when its
 * block returns normally. Partial updates that locate a conversation by its temporary ids share
 * one WHERE clause, whose numbered parameters depend on the order in which execute binds its
 * values.
 */
package app.conversation.dao

import androidx.collection.LongSparseArray
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query as runQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.fenlelia.messaging.core.common.data.database.model.UserModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation

/**
 * Reads the conversations a query selects. A one-off query releases its statement after the
 * read; an observing one keeps it for the next run and releases it when collected.
 */
open class ConversationListQuery(
    private val dao: ConversationDaoImpl,
    private val statement: RoomSQLiteQuery,
    private val releaseAfterRead: Boolean,
    private val withPartners: Boolean = false,
) : Callable<List<ConversationModel>> {
    /**
     * All rows are mapped while the cursor is open. The partner lookup runs only after the cursor
     * is closed, so a failure there leaves no cursor open.
     */
    override fun call(): List<ConversationModel> {
        // The DAO's database is queried with no cancellation signal. The statement stays owned by
        // this object until it is released below or in finalize.
        val cursor = runQuery(dao.__db, statement, false, null)
        val conversations = try {
            buildList { while (cursor.moveToNext()) add(ConversationCursors.conversation(cursor, dao)) }
        } finally {
            // Closing the cursor and releasing the statement sit in finally, so they also happen
            // when mapping a row throws. An observing query keeps its statement here because the
            // same statement is run again on the next change.
            cursor.close()
            if (releaseAfterRead) statement.release()
        }
        // The second query is skipped for an empty result, so an empty inbox costs one query.
        if (withPartners && conversations.isNotEmpty()) {
            // Partner ids are keys with null values. Three conversations with the same partner
            // give one key, so each partner is looked up once.
            val partners = LongSparseArray<PartnerModel?>()
            conversations.forEach { partners.put(it.partnerId, null) }
            dao.loadPartnersByIds(partners)
            // A conversation whose partner was not found gets null, because the key's value is
            // still null.
            conversations.forEach { it.partner = partners.get(it.partnerId) }
        }
        return conversations
    }

    /**
     * A statement kept by an observing query is released only when the collector reclaims this
     * object. A one-off query already released it in call, so it is not released twice.
     */
    protected fun finalize() {
        if (!releaseAfterRead) statement.release()
    }
}

/** Like [ConversationListQuery], for the first conversation selected; null when none is. */
open class ConversationQuery(
    dao: ConversationDaoImpl,
    statement: RoomSQLiteQuery,
    releaseAfterRead: Boolean,
    withPartners: Boolean = false,
) : Callable<ConversationModel?> {
    /**
     * All matching rows are mapped, and only the first is kept. A query that selects many rows
     * still reads each of them.
     */
    private val list = ConversationListQuery(dao, statement, releaseAfterRead, withPartners)

    override fun call(): ConversationModel? = list.call().firstOrNull()
}

/**
 * A one-off read of a single conversation without its partner; its statement is released after the
 * one read.
 */
class LatestConversationQuery(kind: Int, dao: ConversationDaoImpl, statement: RoomSQLiteQuery) :
    ConversationQuery(dao, statement, true)

class ConversationQueryCallable(dao: ConversationDaoImpl, statement: RoomSQLiteQuery, kind: Int) :
    ConversationQuery(dao, statement, true)

class ConversationByIdQuery(dao: ConversationDaoImpl, statement: RoomSQLiteQuery, kind: Int) :
    ConversationQuery(dao, statement, true)

class ConversationByConversationIdQuery(dao: ConversationDaoImpl, statement: RoomSQLiteQuery, kind: Int) :
    ConversationQuery(dao, statement, true)

class ConversationByItemQuery(dao: ConversationDaoImpl, statement: RoomSQLiteQuery) :
    ConversationQuery(dao, statement, true)

class ConversationByItemAndPartnerQuery(kind: Int, dao: ConversationDaoImpl, statement: RoomSQLiteQuery) :
    ConversationQuery(dao, statement, true)

class ConversationModelCallable(kind: Int, dao: ConversationDaoImpl, statement: RoomSQLiteQuery) :
    ConversationQuery(dao, statement, true)

/**
 * A one-off list read without partners; the statement is released after the read.
 */
class UninitializedConversationsQuery(dao: ConversationDaoImpl, statement: RoomSQLiteQuery) :
    ConversationListQuery(dao, statement, true)

class ConversationByPartnerUserIdQuery(dao: ConversationDaoImpl, statement: RoomSQLiteQuery) :
    ConversationListQuery(dao, statement, true)

/** The inbox: every conversation with its partner, read again on each change. */
class ObserveConversationsQuery(dao: ConversationDaoImpl, statement: RoomSQLiteQuery) :
    ConversationListQuery(dao, statement, false, withPartners = true)

/**
 * An observing list read without partners; its statement is kept between runs.
 */
class ObserveUninitializedConversationsQuery(dao: ConversationDaoImpl, statement: RoomSQLiteQuery) :
    ConversationListQuery(dao, statement, false)

/**
 * An observing single read that fills the partner; its statement is kept until this object is
 * collected.
 */
class ConversationFlowCallable(dao: ConversationDaoImpl, statement: RoomSQLiteQuery, kind: Int) :
    ConversationQuery(dao, statement, false, withPartners = true)

class ObserveConversationByItemQuery(dao: ConversationDaoImpl, statement: RoomSQLiteQuery) :
    ConversationQuery(dao, statement, false, withPartners = true)

/** Reads the first partner a query selects; null when none is. */
open class PartnerQuery(
    private val dao: ConversationDaoImpl,
    private val statement: RoomSQLiteQuery,
) : Callable<PartnerModel?> {
    // Only the first row is mapped. The statement is released in finally, so this query can run
    // only once.
    override fun call(): PartnerModel? {
        val cursor = runQuery(dao.__db, statement, false, null)
        try {
            return if (cursor.moveToFirst()) ConversationCursors.partner(cursor) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }
}

class PartnerQueryCallable(kind: Int, dao: ConversationDaoImpl, statement: RoomSQLiteQuery) : PartnerQuery(dao, statement)

class PartnerByConversationIdQuery(dao: ConversationDaoImpl, statement: RoomSQLiteQuery) : PartnerQuery(dao, statement)

/** Fills the partners of the conversations, for the keys of the map (see loadPartnersByIds). */
class RelationLoader(private val dao: ConversationDaoImpl, private val kind: Int) : (LongSparseArray<PartnerModel>) -> Unit {
    /**
     * The same fill as ConversationListQuery's partner step, for a map the caller supplies.
     */
    override fun invoke(map: LongSparseArray<PartnerModel>) = dao.loadPartnersByIds(map)
}

/** Runs a write in a transaction and gives its result. */
private fun <T> ConversationDaoImpl.write(block: () -> T): T {
    // If the block throws, setTransactionSuccessful is skipped, so endTransaction rolls back and
    // the exception passes to the caller. If the block returns, its result is given back after the
    // commit.
    __db.beginTransaction()
    try {
        return block().also { __db.setTransactionSuccessful() }
    } finally {
        __db.endTransaction()
    }
}

/** Runs a one-off statement of the given SQL, binding the values in order (null as NULL). */
private fun ConversationDaoImpl.execute(sql: String, vararg values: String?): Int {
    // A fresh statement is compiled on each call and closed in finally. It is not shared, so
    // nothing else needs to acquire it.
    val statement: SupportSQLiteStatement = __db.compileStatement(sql)
    try {
        // Binding indexes start at 1, so the value at position 0 goes to the first placeholder, or
        // to ?1 when the SQL numbers its parameters.
        values.forEachIndexed { index, value ->
            if (value == null) statement.bindNull(index + 1) else statement.bindString(index + 1, value)
        }
        // The result is the number of rows the statement changed or deleted, so 0 means nothing
        // matched.
        return write { statement.executeUpdateDelete() }
    } finally {
        statement.close()
    }
}

class InsertConversationCallable(private val dao: ConversationDaoImpl, private val conversation: ConversationModel) : Callable<Long> {
    /**
     * The result is the row id the insertion adapter reports for the new row.
     */
    override fun call(): Long = dao.write { dao.__insertionAdapterOfConversationModel.insertAndReturnId(conversation) }
}

/** Stores a conversation: as a new row when it has no row id yet, else over its row. */
class SaveConversationCallable(private val dao: ConversationDaoImpl, private val conversation: ConversationModel) : Callable<Long> {
    /**
     * An id of 0 marks a model with no row yet. The new row id is written back into the model, so
     * a second save of the same object updates that row instead of inserting again.
     */
    override fun call(): Long = dao.write {
        if (conversation.id == 0L) {
            dao.__insertionAdapterOfConversationModel.insertAndReturnId(conversation).also { conversation.id = it }
        } else {
            // The count of updated rows is dropped, and the model's existing id is returned
            // whether or not a row matched.
            dao.__updateAdapterOfConversationModel.handle(conversation)
            conversation.id
        }
    }
}

class DeleteConversationsCallable(private val dao: ConversationDaoImpl, private val conversations: List<ConversationModel>) : Callable<Int> {
    /**
     * The result is the total of rows deleted across the list; an empty list deletes nothing and
     * gives 0.
     */
    override fun call(): Int = dao.write { dao.__deletionAdapterOfConversationModel.handleMultiple(conversations) }
}

class InsertPartnerCallable(private val dao: ConversationDaoImpl, private val partner: PartnerModel) : Callable<Long> {
    override fun call(): Long = dao.write { dao.__insertionAdapterOfUserModel.insertAndReturnId(partner) }
}

/** Stores a partner over the one with its row id, or as a new row. */
class SavePartnerCallable(private val dao: ConversationDaoImpl, private val partner: PartnerModel) : Callable<Long> {
    override fun call(): Long = dao.write { dao.__insertionAdapterOfUserModel.insertAndReturnId(partner) }
}

class InsertUserCallable(private val dao: ConversationDaoImpl, private val user: UserModel) : Callable<Unit> {
    override fun call() = dao.write { dao.__deletionAdapterOfPartnerModel.insert(user) }
}

class DeletePartnerByUserServerIdCallable(private val dao: ConversationDaoImpl, private val userServerId: String) : Callable<Int> {
    override fun call(): Int {
        val statement = dao.__preparedStmtOfSavePartner
        // The shared statement is acquired here and given back in finally, so it returns to the
        // DAO even when binding or executing throws.
        val stmt = statement.acquire()
        try {
            // The server id is bound to the statement's only placeholder.
            stmt.bindString(1, userServerId)
            return dao.write { stmt.executeUpdateDelete() }
        } finally {
            statement.release(stmt)
        }
    }
}

class DeleteConversationsByItemCallable(
    private val dao: ConversationDaoImpl,
    private val inactivePartnerIds: String,
    private val itemId: String,
) : Callable<Int> {
    /**
     * itemId is bound to the first placeholder, and the other value to the second, where it is
     * matched as a whole against a partner's server id.
     */
    override fun call(): Int = dao.execute(
        "delete from conversations where itemId = ? and partnerId in (select id from partners where userServerId = ?)",
        itemId,
        inactivePartnerIds,
    )
}

/**
 * Sets the given fields on the stored conversations; updatedAt is given last.
 */
class UpdateConversationFieldsCallable(
    private val dao: ConversationDaoImpl,
    private val lastReadAt: String?,
    private val lastSeenAt: String?,
    private val additionalInfo: String?,
    private val integrationContext: String?,
    private val conversationAlerts: String?,
    private val preferredIntegrationForCall: String?,
    private val messageLabelHighlighted: String?,
    private val messageTemplates: String?,
    private val sellerVisibilityConfigs: String?,
    private val updatedAt: String?,
) : Callable<Int> {
    /**
     * The values bind in the order of the SET columns, the tenth to updatedAt. A null writes NULL
     * into its column and does not leave the column as it was. The result is the number of rows
     * changed.
     */
    override fun call(): Int = dao.execute(
        "update conversations set lastReadAt = ?, lastSeenAt = ?, additionalInfo = ?, integrationContextList = ?, " +
            "conversationAlertList = ?, preferredIntegrationForCall = ?, messageLabelHighlighted = ?, " +
            "messageTemplateList = ?, sellerVisibilityConfigs = ?, updatedAt = ?",
        lastReadAt, lastSeenAt, additionalInfo, integrationContext, conversationAlerts,
        preferredIntegrationForCall, messageLabelHighlighted, messageTemplates, sellerVisibilityConfigs, updatedAt,
    )
}

/** The conversation the temp ids name: by server id when there is one, else by item and partner. */
private const val CONVERSATION_BY_TEMP_IDS = "where (conversationId = ?1) or (?1 is null and itemId = ?3 and " +
    "partnerId in (select id from partners where userServerId = ?2))"

/**
 * The column name becomes part of the SQL text; only the value is bound. The bindings go
 * conversationId to ?1, partnerId to ?2, itemId to ?3 and value to ?4, matching the placeholders
 * of CONVERSATION_BY_TEMP_IDS. When conversationId is null, "conversationId = ?1" is never true,
 * so the row is found by item and partner instead.
 */
private fun ConversationDaoImpl.updateByTempIds(
    set: String,
    value: String?,
    partnerId: String?,
    conversationId: String?,
    itemId: String?,
): Int = execute("update conversations set $set = ?4 $CONVERSATION_BY_TEMP_IDS", conversationId, partnerId, itemId, value)

/** Replaces the ready-made replies of a conversation, inside the caller's transaction. */
class MessageTemplatesUpdateCallable(
    private val dao: ConversationDaoImpl,
    private val newTemplates: List<MessageTemplate>,
    private val partnerId: String?,
    private val conversationId: String?,
    private val itemId: String?,
) : (Continuation<Any?>) -> Any? {
    // The templates are turned into the column's stored text by the DAO's converter. The result is
    // the count of changed rows, returned as Any?.
    override fun invoke(continuation: Continuation<Any?>): Any? = dao.updateByTempIds(
        "messageTemplateList",
        dao.__messageTemplateListConverter.fromList(newTemplates),
        partnerId,
        conversationId,
        itemId,
    )
}

/** Replaces the seller's trust signals of a conversation, inside the caller's transaction. */
class TrustSignalsUpdateCallable(
    private val dao: ConversationDaoImpl,
    private val trustSignals: TrustSignals?,
    private val partnerId: String?,
    private val conversationId: String?,
    private val itemId: String?,
) : (Continuation<Any?>) -> Any? {
    /**
     * A null trustSignals gives null for every column, so all ten columns are set to NULL. Numbers
     * and the flag are stored as text, for example true as "1" and 4.5 as "4.5".
     */
    override fun invoke(continuation: Continuation<Any?>): Any? {
        val columns = listOf(
            "trustSignals_id" to trustSignals?.id,
            "trustSignals_name" to trustSignals?.name,
            "trustSignals_avatarUrl" to trustSignals?.avatarUrl,
            "trustSignals_status" to trustSignals?.status,
            "trustSignals_ratingAverage" to trustSignals?.ratingAverage?.toString(),
            "trustSignals_amountReviews" to trustSignals?.amountReviews?.toString(),
            "trustSignals_replyTime" to trustSignals?.replyTime,
            "trustSignals_isVerified" to trustSignals?.isVerified?.let { if (it) "1" else "0" },
            "trustSignals_memberSince" to trustSignals?.memberSince,
            "trustSignals_location" to trustSignals?.location,
        )
        // Each column is a separate update statement with its own write. The results are summed,
        // so one matching conversation gives 10 and none gives 0.
        return columns.sumOf { (column, value) -> dao.updateByTempIds(column, value, partnerId, conversationId, itemId) }
    }
}
