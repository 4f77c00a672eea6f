/*
 * Implements MessageDao over the Room database. Each lookup acquires a RoomSQLiteQuery, binds its
 * arguments in placeholder order and hands a row-reading Callable to CoroutinesRoom.execute with a
 * CancellationSignal. Writes pass a Callable to execute with the transaction flag set to true and
 * build no query here. The observe methods return CoroutinesRoom.createFlow, which reruns the
 * query whenever one of the listed tables changes. Statement helpers and type converters are
 * created once in the constructor, and every Callable receives this instance so it can reach them.
 */
package app.messages.dao;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.StringUtil;

import com.fenlelia.messaging.core.common.data.database.MessagingDatabase_Impl;
import com.fenlelia.messaging.core.common.data.database.typeconverter.AttachmentsListConverter;
import com.fenlelia.messaging.core.common.data.database.typeconverter.MapTypeConverter;
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public final class MessageDaoImpl implements MessageDao {
    @NotNull
    public final MessagingDatabase_Impl database;
    @NotNull
    public final FilterState filterStateAdapter;
    @NotNull
    public final MapTypeConverter mapTypeConverter = new MapTypeConverter();
    @NotNull
    public final AttachmentsListConverter attachmentsListConverter = new AttachmentsListConverter();
    @NotNull
    public final AdDetailReducer adDetailReducer;
    @NotNull
    public final MessageInsertAdapter messageInsertAdapter;
    @NotNull
    public final OnPhotoCallback onPhotoCallback;
    @NotNull
    public final OnConfirmCallback onConfirmCallback;
    @NotNull
    public final MessageDeleteAdapter messageDeleteAdapter;
    @NotNull
    public final OnShareCallback onShareCallback;
    @NotNull
    public final OnKmCallback onKmCallback;

    /**
     * Every helper is bound to the same database; messageInsertAdapter and filterStateAdapter are
     * the only ones also given this DAO.
     */
    public MessageDaoImpl(@NonNull MessagingDatabase_Impl database) {
        this.database = database;
        messageInsertAdapter = new MessageInsertAdapter(this, database);
        filterStateAdapter = new FilterState(this, database);
        onKmCallback = new OnKmCallback(database);
        onShareCallback = new OnShareCallback(database);
        onPhotoCallback = new OnPhotoCallback(database);
        onConfirmCallback = new OnConfirmCallback(database);
        this.adDetailReducer = new AdDetailReducer(database);
        messageDeleteAdapter = new MessageDeleteAdapter(database);
    }

    @Override
    @NotNull
    public final Flow observeMessagesByItem(@NotNull String itemType, @NotNull String itemId, @NotNull String userServerId) {
        // The nested selects go from the partner's userServerId to the matching conversations and
        // then to their messages, all in one query; 3 is the number of ? placeholders bound below.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from messages where conversation in " +
                        " (select id from conversations where itemType == ? and itemId == ? and " +
                        "partnerId in (select id from partners where userServerId = ?)) " +
                        " order by timestampFromMessageServerId desc", 3);
        _statement.bindString(1, itemType);
        _statement.bindString(2, itemId);
        _statement.bindString(3, userServerId);
        // createFlow reruns the query when any of these tables is invalidated; conversations and
        // partners are listed because changes there can change which messages match.
        String[] _tablesAndViews = new String[]{"messages", "conversations", "partners"};
        // false runs the query outside a transaction; the flow emits on each invalidation, not
        // once.
        return CoroutinesRoom.createFlow(database, false, _tablesAndViews, new ObserveMessagesByItemCallable(this, _statement));
    }

    @Override
    public final Object getLastMessageWithServerId(@NotNull String conversationId, Continuation continuation) {
        // messageId is not null keeps only rows that carry a server message id; descending order
        // with limit 1 picks the newest of them by timestampFromMessageServerId.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from messages where conversation in " +
                        " (select id from conversations where conversationId == ?)" +
                        " and messageId is not null order by timestampFromMessageServerId desc limit 1", 1);
        _statement.bindString(1, conversationId);
        // The signal lets CoroutinesRoom abort the running query if the calling coroutine is
        // cancelled.
        CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new LastMessageWithServerIdCallable(this, _statement), continuation);
    }

    @Override
    public final Object getMessageById(long _id, Continuation continuation) {
        // Matches the local id column; limit 1 means the Callable reads at most one row.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from messages where id == ? limit 1", 1);
        _statement.bindLong(1, _id);
        CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new MessageByIdCallable(this, _statement), continuation);
    }

    @Override
    @NotNull
    public final Flow observeMessagesByConversation(@NotNull String conversationId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from messages where conversation in " +
                        " (select id from conversations where conversationId == ?) " +
                        " order by timestampFromMessageServerId desc", 1);
        _statement.bindString(1, conversationId);
        String[] _tablesAndViews = new String[]{"messages", "conversations"};
        return CoroutinesRoom.createFlow(database, false, _tablesAndViews, new ObserveMessagesByConversationCallable(this, _statement));
    }

    @Override
    public final Object getMessageByClientId(@NotNull String clientId, Continuation continuation) {
        // The lookup is by the clientId column, separate from both the local id and the server
        // messageId.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from messages where clientId == ? limit 1", 1);
        _statement.bindString(1, clientId);
        CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new MessageByClientIdCallable(this, _statement), continuation);
    }

    @Override
    public final Object getMessagesCount(Continuation continuation) {
        // No query or cancellation signal is built here; true asks CoroutinesRoom to run the
        // Callable in a transaction context, and the Callable also begins and ends its own
        // transaction on the database.
        return CoroutinesRoom.execute(database, true, new MessageCountCallable(this), continuation);
    }

    @Override
    public final Object getMessagesByStatuses(@NotNull String conversationId, @NotNull int[] status, @NotNull Continuation continuation) {
        StringBuilder _stringBuilder = new StringBuilder(
                "select * from messages where conversation in " +
                        " (select id from conversations where conversationId == ?) " +
                        " and message_status in(");
        int _inputSize = status.length;
        // One ? is written per status, comma separated, so for statuses {1, 5} the clause becomes
        // message_status in(?,?); an empty array leaves in() with no placeholders, which SQLite
        // accepts and which matches no rows.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // Ascending order, oldest first, unlike the observe and last-message queries, which sort
        // descending.
        _stringBuilder.append(") order by timestampFromMessageServerId");
        String _sql = _stringBuilder.toString();
        // conversationId takes slot 1, so with two statuses the query has 3 arguments, bound at
        // slots 1, 2 and 3.
        int _argCount = 1 + _inputSize;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindString(_argIndex, conversationId);
        // Status values start right after conversationId, and each int is bound as a long.
        _argIndex = 2;
        for (int _item : status) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new MessagesByStatusesCallable(this, _statement), continuation);
    }

    @Override
    public final Object markSendingRead(@NotNull String itemId, @NotNull String itemType, @NotNull String userServerId, @NotNull Continuation continuation) {
        // The raw strings go to the Callable, which runs its own statement; they are passed in the
        // same itemId, itemType order as declared.
        return CoroutinesRoom.execute(database, true, new MarkSendingReadCallable(this, itemId, itemType, userServerId), continuation);
    }

    @Override
    public final Object updateMessageStatus(long _id, int status, Continuation continuation) {
        // The Callable takes status before the id, the reverse of this method's parameter order.
        return CoroutinesRoom.execute(database, true, new UpdateMessageStatusCallable(this, status, _id), continuation);
    }

    @Override
    public final Object deleteMessagesByConversation(@NotNull String conversationId, @NotNull Continuation continuation) {
        // Deletes run through execute with true so they happen in a transaction; writes pass no
        // cancellation signal.
        return CoroutinesRoom.execute(database, true, new DeleteMessagesByConversationCallable(this, conversationId), continuation);
    }

    @Override
    public final Object deleteMessage(long _id, @NotNull Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new DeleteMessageCallable(this, _id), continuation);
    }

    @Override
    public final Object updateMessageStatusByClientId(@NotNull String clientId, int status, Continuation continuation) {
        // As in updateMessageStatus, status comes before the key when the Callable is built.
        return CoroutinesRoom.execute(database, true, new UpdateMessageStatusByClientIdCallable(this, status, clientId), continuation);
    }

    @Override
    public final Object getMessageByServerId(@NotNull String messageId, @NotNull Continuation continuation) {
        // messageId is the server-side id string; getMessageById matches the local numeric id
        // column instead.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from messages where messageId == ? limit 1", 1);
        _statement.bindString(1, messageId);
        CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new MessageByServerIdCallable(this, _statement), continuation);
    }

    @Override
    public final Object getLastSentMessageWithServerId(@NotNull String itemType, @NotNull String itemId, @NotNull String userServerId, Continuation continuation) {
        // The same item and partner filter as observeMessagesByItem, limited to rows with a server
        // messageId and reduced to the single newest one.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from messages where conversation in " +
                        " (select id from conversations where itemType == ? and itemId == ? and " +
                        "partnerId in (select id from partners where userServerId = ?)) " +
                        " and messageId is not null order by timestampFromMessageServerId desc limit 1", 3);
        _statement.bindString(1, itemType);
        _statement.bindString(2, itemId);
        _statement.bindString(3, userServerId);
        CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new LastSentMessageCallable(this, _statement), continuation);
    }

    @Override
    public final Object getLastMessageDate(long conversationId, Continuation continuation) {
        // Only the timestamp column is selected, so the Callable reads one value rather than a
        // whole message; conversation is compared to a long because it holds the conversations row
        // id, as the subqueries elsewhere show.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select timestampFromMessageServerId from messages where conversation == ? " +
                        "order by timestampFromMessageServerId desc limit 1", 1);
        _statement.bindLong(1, conversationId);
        CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new LastMessageDateCallable(this, _statement), continuation);
    }

    @Override
    public final Object getMessagesByItemAndStatuses(
            @NotNull String itemType,
            @NotNull String itemId,
            @NotNull String userServerId,
            @NotNull int[] status,
            @NotNull Continuation continuation
    ) {
        StringBuilder _stringBuilder = new StringBuilder(
                "select * from messages where conversation in " +
                        " (select id from conversations where itemType == ? " +
                        "and itemId == ? and partnerId in (select id from partners where userServerId = ?)) " +
                        " and message_status in(");
        int _inputSize = status.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") order by timestampFromMessageServerId");
        String _sql = _stringBuilder.toString();
        // The three strings fill slots 1 to 3 and the statuses start at slot 4, so for statuses
        // {1, 5} the argument count is 5.
        int _argCount = 3 + _inputSize;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindString(_argIndex, itemType);
        _argIndex = 2;
        _statement.bindString(_argIndex, itemId);
        _argIndex = 3;
        _statement.bindString(_argIndex, userServerId);
        _argIndex = 4;
        // Each status is bound as a long in array order, one slot per element.
        for (int _item : status) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new MessagesByItemAndStatusesCallable(this, _statement), continuation);
    }

    @Override
    public final Object insertMessage(MessageModel model, Continuation continuation) {
        // insertMessage and insertOrUpdateMessage use different Callables, both run inside a
        // transaction.
        return CoroutinesRoom.execute(database, true, new InsertMessageRowCallable(this, model), continuation);
    }

    @Override
    public final Object insertOrUpdateMessage(MessageModel model, Continuation continuation) {
        // InsertMessageCallable returns the int from filterStateAdapter.handle as the result.
        return CoroutinesRoom.execute(database, true, new InsertMessageCallable(this, model), continuation);
    }
}
