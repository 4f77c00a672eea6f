package app.messages.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query as runQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.fenlelia.messaging.core.common.data.database.typeconverter.MapTypeConverter
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageStatus
import java.util.concurrent.Callable

/** The message columns in the order [bindMessage] binds them, the row id last. */
private const val MESSAGE_COLUMNS = "`conversation`,`messageId`,`clientId`,`message_status`," +
    "`timestampFromMessageServerId`,`type`,`text`,`isDirectionIn`,`typeAttributes`,`attachments`,`id`"

private const val MESSAGE_VALUES = "?,?,?,?,?,?,?,?,?,?,?"

private fun SupportSQLiteStatement.bindMessage(dao: MessageDaoImpl, value: MessageModel) {
    bindLong(1, value.conversation)
    value.messageId?.let { bindString(2, it) } ?: bindNull(2)
    bindString(3, value.clientId)
    bindLong(4, value.status.toLong())
    bindLong(5, value.timestampFromMessageServerId)
    bindString(6, value.type)
    value.text?.let { bindString(7, it) } ?: bindNull(7)
    bindLong(8, if (value.isDirectionIn) 1 else 0)
    MapTypeConverter.fromMap(value.typeAttributes)?.let { bindString(9, it) } ?: bindNull(9)
    dao.attachmentsListConverter.fromList(value.attachments)?.let { bindString(10, it) } ?: bindNull(10)
    if (value.id == 0L) bindNull(11) else bindLong(11, value.id)
}

/** Reads a messages row; columns are found by name. */
internal fun Cursor.toMessage(dao: MessageDaoImpl): MessageModel {
    fun index(name: String) = getColumnIndex(name)
    fun string(name: String): String? = index(name).let { if (it == -1 || isNull(it)) null else getString(it) }
    fun long(name: String): Long? = index(name).let { if (it == -1 || isNull(it)) null else getLong(it) }
    return MessageModel(
        id = long("id") ?: 0,
        conversation = long("conversation") ?: 0,
        messageId = string("messageId"),
        clientId = string("clientId").orEmpty(),
        status = long("message_status")?.toInt() ?: MessageStatus.PENDING,
        timestampFromMessageServerId = long("timestampFromMessageServerId") ?: 0,
        type = string("type") ?: "TEXT",
        text = string("text"),
        isDirectionIn = (long("isDirectionIn") ?: 0) != 0L,
        typeAttributes = MapTypeConverter.toMap(string("typeAttributes")),
        attachments = dao.attachmentsListConverter.toList(string("attachments")).orEmpty(),
    )
}

/** Inserts new messages; a row id of 0 gets a new one. */
class MessageInsertAdapter(private val dao: MessageDaoImpl, database: RoomDatabase) : EntityInsertionAdapter<MessageModel>(database) {
    override fun createQuery(): String = "INSERT OR ABORT INTO `messages` ($MESSAGE_COLUMNS) VALUES ($MESSAGE_VALUES)"

    override fun bind(statement: SupportSQLiteStatement, entity: MessageModel) = statement.bindMessage(dao, entity)
}

/**
 * Stores a message, replacing the one with the same row id or client id, so a message the app
 * sent is updated when the server confirms it.
 */
class FilterState(private val dao: MessageDaoImpl, database: RoomDatabase) : EntityDeletionOrUpdateAdapter<MessageModel>(database) {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `messages` ($MESSAGE_COLUMNS) VALUES ($MESSAGE_VALUES)"

    override fun bind(statement: SupportSQLiteStatement, entity: MessageModel) = statement.bindMessage(dao, entity)
}

/** Deletes messages by their row id. */
class MessageDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<MessageModel>(database) {
    override fun createQuery(): String = "DELETE FROM `messages` WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: MessageModel) {
        statement.bindLong(1, entity.id)
    }
}

/** Touches every message without changing it, so the rows changed are the messages stored. */
class OnKmCallback(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "update messages set message_status = message_status"
}

/** Sets the status (parameter 1) of the message with the row id (2). */
class OnShareCallback(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "update messages set message_status = ? where id = ?"
}

/** Sets the status (parameter 1) of the message with the client id (2). */
class OnPhotoCallback(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "update messages set message_status = ? where clientId = ?"
}

/** Deletes the messages of the conversation with the server id. */
class OnConfirmCallback(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String =
        "delete from messages where conversation in (select id from conversations where conversationId == ?)"
}

/** Deletes the message with the row id. */
class AdDetailReducer(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "delete from messages where id = ?"
}

/** Runs a shared statement with the given values bound in order, in a transaction. */
private fun MessageDaoImpl.run(statement: SharedSQLiteStatement, bind: SupportSQLiteStatement.() -> Unit): Int {
    val stmt = statement.acquire()
    try {
        stmt.bind()
        database.beginTransaction()
        try {
            return stmt.executeUpdateDelete().also { database.setTransactionSuccessful() }
        } finally {
            database.endTransaction()
        }
    } finally {
        statement.release(stmt)
    }
}

/**
 * Reads the messages a query selects. A one-off query releases its statement after the read; an
 * observing one keeps it and releases it when collected.
 */
open class MessageListQuery(
    private val dao: MessageDaoImpl,
    private val statement: RoomSQLiteQuery,
    private val releaseAfterRead: Boolean,
) : Callable<List<MessageModel>> {
    override fun call(): List<MessageModel> {
        val cursor = runQuery(dao.database, statement, false, null)
        try {
            return buildList { while (cursor.moveToNext()) add(cursor.toMessage(dao)) }
        } finally {
            cursor.close()
            if (releaseAfterRead) statement.release()
        }
    }

    protected fun finalize() {
        if (!releaseAfterRead) statement.release()
    }
}

/** The first message a one-off query selects; null when none is. */
open class MessageQuery(dao: MessageDaoImpl, statement: RoomSQLiteQuery) : Callable<MessageModel?> {
    private val list = MessageListQuery(dao, statement, true)

    override fun call(): MessageModel? = list.call().firstOrNull()
}

class ObserveMessagesByItemCallable(dao: MessageDaoImpl, statement: RoomSQLiteQuery) : MessageListQuery(dao, statement, false)

class ObserveMessagesByConversationCallable(dao: MessageDaoImpl, statement: RoomSQLiteQuery) : MessageListQuery(dao, statement, false)

class MessagesByStatusesCallable(dao: MessageDaoImpl, statement: RoomSQLiteQuery) : MessageListQuery(dao, statement, true)

class MessagesByItemAndStatusesCallable(dao: MessageDaoImpl, statement: RoomSQLiteQuery) : MessageListQuery(dao, statement, true)

class LastMessageWithServerIdCallable(dao: MessageDaoImpl, statement: RoomSQLiteQuery) : MessageQuery(dao, statement)

class MessageByIdCallable(dao: MessageDaoImpl, statement: RoomSQLiteQuery) : MessageQuery(dao, statement)

class MessageByClientIdCallable(dao: MessageDaoImpl, statement: RoomSQLiteQuery) : MessageQuery(dao, statement)

class MessageByServerIdCallable(dao: MessageDaoImpl, statement: RoomSQLiteQuery) : MessageQuery(dao, statement)

class LastSentMessageCallable(dao: MessageDaoImpl, statement: RoomSQLiteQuery) : MessageQuery(dao, statement)

/** The time of the conversation's last message; null when it has none. */
class LastMessageDateCallable(private val dao: MessageDaoImpl, private val statement: RoomSQLiteQuery) : Callable<Long?> {
    override fun call(): Long? {
        val cursor = runQuery(dao.database, statement, false, null)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }
}

/** Inserts a new message and gives its row id. */
class InsertMessageRowCallable(private val dao: MessageDaoImpl, private val model: MessageModel) : Callable<Long> {
    override fun call(): Long {
        dao.database.beginTransaction()
        try {
            return dao.messageInsertAdapter.insertAndReturnId(model).also { dao.database.setTransactionSuccessful() }
        } finally {
            dao.database.endTransaction()
        }
    }
}

class UpdateMessageStatusCallable(private val dao: MessageDaoImpl, private val status: Int, private val id: Long) : Callable<Int> {
    override fun call(): Int = dao.run(dao.onShareCallback) {
        bindLong(1, status.toLong())
        bindLong(2, id)
    }
}

class UpdateMessageStatusByClientIdCallable(private val dao: MessageDaoImpl, private val status: Int, private val clientId: String) : Callable<Int> {
    override fun call(): Int = dao.run(dao.onPhotoCallback) {
        bindLong(1, status.toLong())
        bindString(2, clientId)
    }
}

class DeleteMessagesByConversationCallable(private val dao: MessageDaoImpl, private val conversationId: String) : Callable<Int> {
    override fun call(): Int = dao.run(dao.onConfirmCallback) { bindString(1, conversationId) }
}

class DeleteMessageCallable(private val dao: MessageDaoImpl, private val id: Long) : Callable<Int> {
    override fun call(): Int = dao.run(dao.adDetailReducer) { bindLong(1, id) }
}

/**
 * Marks as read the sent messages of the conversation about the item with the partner.
 */
class MarkSendingReadCallable(
    private val dao: MessageDaoImpl,
    private val itemId: String,
    private val itemType: String,
    private val userServerId: String,
) : Callable<Int> {
    override fun call(): Int {
        val statement = dao.database.compileStatement(
            "update messages set message_status = ${MessageStatus.READ} where message_status = ${MessageStatus.SENT} " +
                "and conversation in (select id from conversations where itemId == ? and itemType == ? and " +
                "partnerId in (select id from partners where userServerId = ?))",
        )
        try {
            statement.bindString(1, itemId)
            statement.bindString(2, itemType)
            statement.bindString(3, userServerId)
            dao.database.beginTransaction()
            try {
                return statement.executeUpdateDelete().also { dao.database.setTransactionSuccessful() }
            } finally {
                dao.database.endTransaction()
            }
        } finally {
            statement.close()
        }
    }
}
