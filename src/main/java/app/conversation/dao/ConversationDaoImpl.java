/*
 * Gives suspend and Flow access to the conversations, partners and user tables on a
 * MessagingDatabase_Impl. Most methods bind their arguments into a RoomSQLiteQuery, or build a
 * callable object, and hand it to CoroutinesRoom.execute or CoroutinesRoom.createFlow. Multi-step
 * writes are wrapped in a Function1 and run through RoomDatabaseKt.withTransaction. Callables
 * receive this DAO, so they share its type converters, adapters and prepared statements, all built
 * once in the constructor. loadPartnersByIds fills a LongSparseArray keyed by partner id with rows
 * read from partners.
 */
package app.conversation.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import com.fenlelia.messaging.core.common.data.database.MessagingDatabase_Impl;
import com.fenlelia.messaging.core.common.data.database.model.UserModel;
import com.fenlelia.messaging.core.common.data.database.typeconverter.ConversationAlertListConverter;
import com.fenlelia.messaging.core.common.data.database.typeconverter.IntegrationContextListConverter;
import com.fenlelia.messaging.core.common.data.database.typeconverter.ListOfStringTypeConverter;
import com.fenlelia.messaging.core.common.data.database.typeconverter.MapTypeConverter;
import com.fenlelia.messaging.core.common.data.database.typeconverter.MessageTemplateListConverter;
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel;
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel;
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult;
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals;

import java.util.Date;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import conversion.Converters;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import java.util.List;

/**
 * Overrides the abstract queries of ConversationDao. Each Object return follows the Kotlin suspend
 * convention seen from Java: it is either the result or a marker that the call suspended and will
 * finish through the Continuation argument.
 */
public final class ConversationDaoImpl extends ConversationDao {
    /**
     * One instance of each converter lives in each DAO. Callables and adapters that are given this
     * DAO reach the converters through these public fields.
     */
    public final ListOfStringTypeConverter __listOfStringTypeConverter = new ListOfStringTypeConverter();

    public final MapTypeConverter __mapTypeConverter = new MapTypeConverter();

    public final IntegrationContextListConverter __integrationContextListConverter = new IntegrationContextListConverter();

    public final ConversationAlertListConverter __conversationAlertListConverter = new ConversationAlertListConverter();

    /**
     * Supplies the Long to Date conversion that loadPartnersByIds applies to the user_update_at
     * column.
     */
    public final Converters __dateConverter = new Converters();

    public final MessageTemplateListConverter __messageTemplateListConverter = new MessageTemplateListConverter();

    /**
     * Every query, flow and transaction in this class runs on this database.
     */
    public final MessagingDatabase_Impl __db;

    /**
     * The adapters and prepared statements below are created once per DAO and reused on every
     * call. Each field's declared type, not its name, tells which statement it holds.
     */
    public final ConversationInsertionAdapter __insertionAdapterOfConversationModel;

    public final UserModelInsertionAdapter __deletionAdapterOfPartnerModel;

    public final ConversationUpdateAdapter __updateAdapterOfConversationModel;

    public final ConversationDeletionAdapter __deletionAdapterOfConversationModel;

    public final ConversationStatusUpdater __preparedStmtOfUpdateConversationStatus;

    public final UpdateItemDetailsQuery __preparedStmtOfUpdateConversationAlerts;

    public final MarkUnavailableQuery __preparedStmtOfUpdateConversationLabels;

    public final MarkUnavailableByTypeQuery __preparedStmtOfUpdateMessageTemplates;

    public final ClearLoadMoreQuery __preparedStmtOfUpdateTrustSignals;

    /**
     * Holds the statement that deletes every row of conversations.
     */
    public final DeleteAllConversationsStatement __preparedStmtOfUpsert;

    /**
     * Holds the statement that deletes the conversations row whose conversationId matches its
     * single bound argument.
     */
    public final DeleteConversationByIdStatement __preparedStmtOfUpsert_1;

    public final UserInsertionAdapter __insertionAdapterOfUserModel;

    public final ConversationDeleteAllStatement __preparedStmtOfSaveConversation;

    public final PartnerDeleteAllStatement __preparedStmtOfSavePartner;

    public final UserDeleteAllStatement __preparedStmtOfClearUserTables;

    public final ConversationItemUpdater __preparedStmtOfUpdateConversationFields;

    public final ConversationPartnerUpdater __preparedStmtOfUpdateConversationFields_1;

    /**
     * The converter fields are initialized in their declarations, which run before this body. So
     * adapters constructed with this can already reach the converters, while the rest receive only
     * the database.
     */
    public ConversationDaoImpl(@NonNull final MessagingDatabase_Impl ___db) {
        this.__db = ___db;
        this.__insertionAdapterOfConversationModel = new ConversationInsertionAdapter(this,___db);
        this.__deletionAdapterOfPartnerModel = new UserModelInsertionAdapter(___db);
        this.__updateAdapterOfConversationModel = new ConversationUpdateAdapter(this,___db);
        this.__deletionAdapterOfConversationModel = new ConversationDeletionAdapter(this,___db);
        this.__preparedStmtOfUpdateConversationStatus = new ConversationStatusUpdater(this,___db);
        this.__preparedStmtOfUpdateConversationAlerts = new UpdateItemDetailsQuery(___db);
        this.__preparedStmtOfUpdateConversationLabels = new MarkUnavailableQuery(___db);
        this.__preparedStmtOfUpdateMessageTemplates = new MarkUnavailableByTypeQuery(___db);
        this.__preparedStmtOfUpdateTrustSignals = new ClearLoadMoreQuery(___db);
        this.__preparedStmtOfUpsert = new DeleteAllConversationsStatement(___db);
        this.__preparedStmtOfUpsert_1 = new DeleteConversationByIdStatement(___db);
        this.__insertionAdapterOfUserModel = new UserInsertionAdapter(___db);
        this.__preparedStmtOfSaveConversation = new ConversationDeleteAllStatement(___db);
        this.__preparedStmtOfSavePartner = new PartnerDeleteAllStatement(___db);
        this.__preparedStmtOfClearUserTables = new UserDeleteAllStatement(___db);
        this.__preparedStmtOfUpdateConversationFields = new ConversationItemUpdater(___db);
        this.__preparedStmtOfUpdateConversationFields_1 = new ConversationPartnerUpdater(___db);
    }

    /**
     * Reads the one conversation with the greatest lastMessageDate. The query binds nothing, hence
     * the count of 0. false runs the read outside a transaction, and the CancellationSignal lets
     * Room stop the query when the calling coroutine is cancelled.
     */
    @Override
    public final Object getLatestConversation(final Continuation $completion) {
        final String _sql = "select * from conversations order by lastMessageDate desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        LatestConversationQuery taskCallable = new LatestConversationQuery(0,this,_statement);
        return CoroutinesRoom.execute(this.__db, false,_cancellationSignal,taskCallable,$completion);
    }

    /**
     * Picks the conversation with the earliest lastMessageDate among rows whose initializedStatus
     * is not 2. A row with a NULL initializedStatus is left out as well, because NULL != 2
     * evaluates to NULL in SQLite, not true.
     */
    @Override
    public final Object getOldestUninitializedConversation(final Continuation $completion) {
        final String _sql = "select * from conversations where initializedStatus != 2 order by lastMessageDate asc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        ConversationQueryCallable taskCallable = new ConversationQueryCallable(this,_statement,1);
        return CoroutinesRoom.execute(this.__db, false,_cancellationSignal,taskCallable,$completion);
    }

    /**
     * The whole upsert runs inside one transaction via withTransaction. If
     * ConversationDao.upsertConversationResultInternal throws, none of its writes are kept.
     */
    @Override
    public final Object upsertConversationResult(final ConversationResult conversationResult,
                                           final AttentionTrustSignals attentionTrustSignals, final PossibleActionsWrapper possibleActionsWrapper,
                                           final MessageTemplatesWrapper messageTemplatesWrapper, final boolean paymentsEnabled,
                                           final String buyerRiskProfile,
                                           final ConversationResult existingConversation, final ConversationAlerts existingAlerts,
                                           final ProfileViewModel existingAdditionalInfoModel,
                                           final Continuation $completion) {
        ConversationResultUpsertLambda callable = new ConversationResultUpsertLambda(this,conversationResult,attentionTrustSignals,possibleActionsWrapper,messageTemplatesWrapper,paymentsEnabled,buyerRiskProfile,existingConversation,existingAlerts,existingAdditionalInfoModel);
        return RoomDatabaseKt.withTransaction(__db,callable,$completion);
    }


    /**
     * Runs MessageTemplatesUpdateCallable with the new templates and the three ids as a single
     * transaction, so its reads and writes commit together or not at all.
     */
    @Override
    public final Object updateMessageTemplates(final List newTemplates,
                                         final String tempPartnerID, final String tempConversationId,
                                         final String tempItemId, final Continuation $completion) {
        MessageTemplatesUpdateCallable callable = new MessageTemplatesUpdateCallable(this,newTemplates,tempPartnerID,tempConversationId,tempItemId);
        return RoomDatabaseKt.withTransaction(__db,callable,$completion);
    }

    /**
     * Same pattern for trust signals: one transaction around the callable built from the signals
     * and the three ids.
     */
    @Override
    public final Object updateTrustSignals(final TrustSignals trustSignals, final String tempPartnerID,
                                    final String tempConversationId, final String tempItemId,
                                    final Continuation $completion) {
        TrustSignalsUpdateCallable callable = new TrustSignalsUpdateCallable(this,trustSignals,tempPartnerID,tempConversationId,tempItemId);
        return RoomDatabaseKt.withTransaction(__db,callable,$completion);
    }

    /**
     * ConversationUpdateLambda forwards the ids and params to
     * ConversationDao.updateItemInfoInternal inside a single transaction.
     */
    @Override
    public final Object updateItemInfo(final String conversationId, final String partnerId,
                                 final String itemId, final ItemInfoParams params,
                                 final Continuation $completion) {
        ConversationUpdateLambda callable = new ConversationUpdateLambda(this,conversationId,partnerId,itemId,params);
        return RoomDatabaseKt.withTransaction(__db,callable,$completion);
    }

    /**
     * Same filter as getOldestUninitializedConversation, but with no ORDER BY or LIMIT. Every
     * matching row comes back, in whatever order SQLite yields.
     */
    @Override
    public final Object getUninitializedConversations(final Continuation $completion) {
        final String _sql = "select * from conversations where initializedStatus != 2 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        UninitializedConversationsQuery callable = new UninitializedConversationsQuery(this,_statement);
        return CoroutinesRoom.execute(__db, false,_cancellationSignal,callable,$completion);
    }

    /**
     * true makes Room run the insert inside a transaction. Writes here pass no CancellationSignal.
     */
    @Override
    public final Object insertConversation(final ConversationModel conversationModel, final Continuation $completion) {
        InsertConversationCallable callable = new InsertConversationCallable(this,conversationModel);
        return CoroutinesRoom.execute(__db, true,callable,$completion);
    }


    /**
     * The callable takes status before conversationId, the reverse of this method's parameters.
     * Both are Strings, so a swap would still compile.
     */
    @Override
    public final Object updateConversationStatus(final String conversationId, final String status,
                                           final Continuation $completion) {
        UpdateByKeyAndNullableCallable callable = new UpdateByKeyAndNullableCallable(this,status,conversationId);
        return CoroutinesRoom.execute(__db, true,callable,$completion);
    }

    /**
     * The whole list goes to one callable, and the true flag makes the deletion of all its entries
     * a single transaction.
     */
    @Override
    public final Object deleteConversations(final List conversations,
                                      final Continuation $completion) {
        DeleteConversationsCallable callable = new DeleteConversationsCallable(this,conversations);
        return CoroutinesRoom.execute(__db, true,callable,$completion);
    }

    /**
     * updatedAt comes first in this signature but last in the callable's constructor; the other
     * nine strings keep their relative order. All ten are Strings, so moving one to the wrong
     * position would compile and silently pass a value under the wrong name.
     */
    @Override
    public final Object updateConversationFields(final String updatedAt, final String lastReadAt,
                                           final String lastSeenAt, final String additionalInfo,
                                           final String integrationContext,
                                           final String conversationAlerts,
                                           final String preferredIntegrationForCall,
                                           final String messageLabelHighlighted,
                                           final String messageTemplates,
                                           final String sellerVisibilityConfigs,
                                           final Continuation $completion) {
        UpdateConversationFieldsCallable callable = new UpdateConversationFieldsCallable(
                this,lastReadAt,lastSeenAt,additionalInfo,integrationContext,conversationAlerts,
                preferredIntegrationForCall,messageLabelHighlighted,messageTemplates,sellerVisibilityConfigs,updatedAt);
        return CoroutinesRoom.execute(__db, true,callable,$completion);
    }

    /**
     * alerts is passed before conversationId, the reverse of the parameter order.
     */
    @Override
    public final Object updateConversationAlerts(final String conversationId, final String alerts,
                                           final Continuation $completion) {
        UpdateByTwoKeysCallable callable = new UpdateByTwoKeysCallable(this,alerts,conversationId);
        return CoroutinesRoom.execute(__db, true,callable,$completion);
    }

    /**
     * The callable receives partnerId, conversationId, itemId and then the new label, which
     * differs from this method's order. The compiler cannot catch a swap among these Strings.
     */
    @Override
    public final Object updateConversationLabels(final String newMessageLabelHighlighted,
                                           final String conversationId, final String itemId,
                                           final String partnerId,
                                           final Continuation $completion) {
        UpdateByFourKeysCallable callable = new UpdateByFourKeysCallable(this,partnerId,conversationId,itemId,newMessageLabelHighlighted);
        return CoroutinesRoom.execute(__db, true,callable,$completion);
    }

    /**
     * The partner insert runs in its own write transaction through a callable that is given this
     * DAO.
     */
    @Override
    public final Object insertPartner(final PartnerModel partner, final Continuation $completion) {
        InsertPartnerCallable callable = new InsertPartnerCallable(this,partner);
        return CoroutinesRoom.execute(__db, true,callable,$completion);
    }


    /**
     * Same as insertPartner, but for a UserModel row.
     */
    @Override
    public final Object insertUser(final UserModel user, final Continuation $completion) {
        InsertUserCallable callable = new InsertUserCallable(this,user);
        return CoroutinesRoom.execute(__db, true,callable,$completion);
    }

    /**
     * Fills each value of _map with the partners row whose id equals its key. Keys with no
     * matching row keep whatever value they had. The map is the only output, and the read runs
     * synchronously on the caller's thread.
     */
    public final void loadPartnersByIds(@NonNull final LongSparseArray<PartnerModel> _map) {
        // With no keys there is nothing to look up, so no query is built or run.
        if (_map.isEmpty()) {
            return;
        }
        // Key sets above 999 entries are loaded in batches through the relation loader
        if (_map.size() > 999) {
            // 999 matches SQLite's long-standing default cap on bound parameters in one statement.
            RelationUtil.recursiveFetchLongSparseArray(_map, false, new RelationLoader(this, 5));
            return;
        }
        // The column list is fixed so the cursor indices below can be hard-coded. For keys 4 and 9
        // the finished SQL ends in "IN (?,?)", with 4 bound at position 1 and 9 at position 2.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `userServerId`,`name`,`profilePictureUrl`,`id`,`isBlock`,`isBlockSync`,`user_update_at` FROM `partners` WHERE `id` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Only the key placeholders are bound; there are no other arguments, so the count equals
        // the number of keys.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite argument positions start at 1, so the key at map index i is bound at position i +
        // 1.
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // false asks DBUtil not to copy the cursor into memory, and null means no cancellation
        // signal is attached.
        final Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            // Without an id column, rows cannot be matched to keys, so nothing is filled. The
            // finally block still closes the cursor.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These positions follow the SELECT list above, from userServerId at 0 to
            // user_update_at at 6. Reordering that list requires changing these together.
            final int _cursorIndexOfUserServerId = 0;
            final int _cursorIndexOfName = 1;
            final int _cursorIndexOfProfilePictureUrl = 2;
            final int _cursorIndexOfId = 3;
            final int _cursorIndexOfIsBlock = 4;
            final int _cursorIndexOfIsBlockSync = 5;
            final int _cursorIndexOfClockAt = 6;
            while (_cursor.moveToNext()) {
                final long _key = _cursor.getLong(_itemKeyIndex);
                // Skips any row whose id is not a key of the map.
                if (_map.containsKey(_key)) {
                    // userServerId is read without a null check. name and profilePictureUrl go
                    // through isNull, so a NULL column becomes a null String.
                    final String _tmpUserServerId = _cursor.getString(_cursorIndexOfUserServerId);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpProfilePictureUrl;
                    if (_cursor.isNull(_cursorIndexOfProfilePictureUrl)) {
                        _tmpProfilePictureUrl = null;
                    } else {
                        _tmpProfilePictureUrl = _cursor.getString(_cursorIndexOfProfilePictureUrl);
                    }
                    final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                    // The flags are stored as integers: any non-zero value reads as true, and 0
                    // reads as false.
                    final boolean _tmpIsBlock = _cursor.getInt(_cursorIndexOfIsBlock) != 0;
                    final boolean _tmpIsBlockSync = _cursor.getInt(_cursorIndexOfIsBlockSync) != 0;
                    // user_update_at is kept as a nullable Long so that a NULL column reaches the
                    // date conversion as null rather than as 0.
                    final Long _tmp;
                    if (_cursor.isNull(_cursorIndexOfClockAt)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getLong(_cursorIndexOfClockAt);
                    }
                    this.__dateConverter.getClass();
                    // Converts the stored Long into the Date that PartnerModel takes as its last
                    // argument.
                    final Date _tmpUserClockAt = Converters.toDate(_tmp);
                    final PartnerModel _item_1 = new PartnerModel(_tmpUserServerId, _tmpName, _tmpProfilePictureUrl, _tmpId, _tmpIsBlock, _tmpIsBlockSync, _tmpUserClockAt);
                    // put replaces the value already stored under this key, so the caller's map
                    // ends up holding the loaded model.
                    _map.put(_key, _item_1);
                }
            }
        } finally {
            // Runs on every exit, including the early return when the id column is missing.
            _cursor.close();
        }
    }

    /**
     * Emits the conversations whose initializedStatus is not 2, newest lastMessageDate first. The
     * query re-runs whenever partners or conversations change, and true runs each evaluation
     * inside a transaction.
     */
    @Override
    public final Flow observeConversations() {
        final String _sql = "select * from conversations where initializedStatus != 2 order by lastMessageDate desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final String[] _tableNames = new String[]{"partners","conversations"};
        ObserveConversationsQuery callable = new ObserveConversationsQuery(this,_statement);
        return CoroutinesRoom.createFlow(__db,true,_tableNames,callable);
    }

    /**
     * Same SQL as observeConversations, but only conversations is watched and no transaction is
     * used. A change to partners alone does not make this flow emit.
     */
    @Override
    public final Flow observeUninitializedConversations() {
        final String _sql = "select * from conversations where initializedStatus != 2 order by lastMessageDate desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final String[] _tableNames = new String[]{"conversations"};
        ObserveUninitializedConversationsQuery callable = new ObserveUninitializedConversationsQuery(this,_statement);
        return CoroutinesRoom.createFlow(__db,false,_tableNames,callable);
    }

    /**
     * Runs CountRowsCallable as a write transaction. The callable receives this DAO, so it can use
     * the prepared statements held in its fields.
     */
    @Override
    public final Object clearConversations(final Continuation $completion) {
        CountRowsCallable callable = new CountRowsCallable(this);
        return CoroutinesRoom.execute(__db, true,callable,$completion);
    }

    /**
     * The conversationId goes to the callable unchanged, and the write runs in its own
     * transaction.
     */
    @Override
    public final Object deleteConversationByServerId(final String conversationId,
                                               final Continuation $completion) {
        CountByKeyCallable callable = new CountByKeyCallable(this,conversationId);
        return CoroutinesRoom.execute(__db, true,callable,$completion);
    }

    /**
     * The three values go to the callable in parameter order, inside one write transaction.
     */
    @Override
    public final Object updateConversationItem(final String conversationId, final String itemId,
                                         final String itemType, final Continuation $completion) {
        CountByThreeKeysCallable callable = new CountByThreeKeysCallable(this,conversationId,itemId,itemType);
        return CoroutinesRoom.execute(__db, true,callable,$completion);
    }

    /**
     * The long id is the single bound argument, and limit 1 lets at most one row reach the
     * callable.
     */
    @Override
    public final Object getConversationById(final long id, final Continuation $completion) {
        final String _sql = "select * from conversations where id == ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        ConversationByIdQuery callable = new ConversationByIdQuery(this,_statement,0);
        return CoroutinesRoom.execute(__db, false,_cancellationSignal,callable,$completion);
    }

    /**
     * conversationId is bound with bindString directly, with no null branch, unlike
     * getConversationByItemAndPartner.
     */
    @Override
    public final Object getConversationByConversationId(final String conversationId,
                                                  final Continuation $completion) {
        final String _sql = "select * from conversations where conversationId == ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, conversationId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        ConversationByConversationIdQuery callable = new ConversationByConversationIdQuery(this,_statement,0);
        return CoroutinesRoom.execute(__db, false,_cancellationSignal,callable,$completion);
    }

    /**
     * The subquery collects every partner id whose userServerId matches, so a conversation with
     * any of them qualifies, and the outer limit 1 returns at most one row. For example, item
     * "a1", type "t" and user "u7" are bound at positions 1, 2 and 3.
     */
    @Override
    public final Object getConversationByItem(final String advertId, final String type,
                                        final String userId, final Continuation $completion) {
        final String _sql = "select * from conversations where itemId == ? and itemType == ? and partnerId in (select id from partners where userServerId == ? ) limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindString(_argIndex, advertId);
        _argIndex = 2;
        _statement.bindString(_argIndex, type);
        _argIndex = 3;
        _statement.bindString(_argIndex, userId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        ConversationByItemQuery callable = new ConversationByItemQuery(this,_statement);
        return CoroutinesRoom.execute(__db, false,_cancellationSignal,callable,$completion);
    }

    /**
     * A null argument is bound as SQL NULL. Because itemId = NULL is never true in SQLite, a null
     * itemId or partnerId finds no conversation. The inner limit 1 keeps one partner id even if
     * several partners share the userServerId.
     */
    @Override
    public final Object getConversationByItemAndPartner(final String itemId, final String partnerId,
                                                  final Continuation $completion) {
        final String _sql = "select * from conversations where itemId = ? and partnerId in (select id from partners where userServerId = ?  limit 1) limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (itemId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, itemId);
        }
        _argIndex = 2;
        if (partnerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, partnerId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        ConversationByItemAndPartnerQuery callable = new ConversationByItemAndPartnerQuery(0,this,_statement);
        return CoroutinesRoom.execute(__db, false,_cancellationSignal,callable,$completion);
    }

    /**
     * Flow form of getConversationByConversationId. Only conversations is watched, and Room tracks
     * whole tables, so any change to that table re-runs the query, not only a change to the
     * matching row.
     */
    @Override
    public final Flow observeConversationByConversationId(final String conversationId) {
        final String _sql = "select * from conversations where conversationId == ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, conversationId);
        final String[] _tableNames = new String[]{"conversations"};
        ConversationFlowCallable callable = new ConversationFlowCallable(this,_statement,1);
        return CoroutinesRoom.createFlow(__db,false,_tableNames,callable);
    }

    /**
     * Watches both conversations and partners because the query reads both, so a change to either
     * table re-runs it.
     */
    @Override
    public final Flow observeConversationByItem(final String advertId, final String type,
                                            final String userId) {
        final String _sql = "select * from conversations where itemId == ? and itemType == ? and partnerId in (select id from partners where userServerId == ? ) limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindString(_argIndex, advertId);
        _argIndex = 2;
        _statement.bindString(_argIndex, type);
        _argIndex = 3;
        _statement.bindString(_argIndex, userId);
        final String[] _tableNames = new String[]{"conversations","partners"};
        ObserveConversationByItemQuery callable = new ObserveConversationByItemQuery(this,_statement);
        return CoroutinesRoom.createFlow(__db,false,_tableNames,callable);
    }

    /**
     * Runs the same SQL as getConversationByConversationId but with a ConversationModelCallable,
     * which decides how the row is mapped.
     */
    @Override
    public final Object getConversationModel(final String conversationId, final Continuation $completion) {
        final String _sql = "select * from conversations where conversationId == ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, conversationId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        ConversationModelCallable callable = new ConversationModelCallable(1, this, _statement);
        return CoroutinesRoom.execute(__db, false,_cancellationSignal,callable,$completion);
    }

    /**
     * Only the subquery is limited, so every conversation of the first matching partner is
     * returned, not just one. A null userId is bound as NULL and matches nothing.
     */
    @Override
    public final Object getConversationByPartnerUserId(final String userId, final Continuation $completion) {
        final String _sql = "select * from conversations where partnerId in (select id from partners where userServerId = ? limit 1)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        ConversationByPartnerUserIdQuery callable = new ConversationByPartnerUserIdQuery(this,_statement);
        return CoroutinesRoom.execute(__db, false,_cancellationSignal,callable,$completion);
    }



    /**
     * Looks up a partner by its server-side user id and returns at most one row.
     */
    @Override
    public final Object getPartnerByUserServerId(final String userServerId, final Continuation $completion) {
        final String _sql = "select * from partners where userServerId == ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, userServerId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        PartnerQueryCallable callable = new PartnerQueryCallable(1, this, _statement);
        return CoroutinesRoom.execute(__db, false,_cancellationSignal,callable,$completion);
    }

    /**
     * Finds the partner through the partnerId stored on the conversation with the given
     * conversationId. The result is empty when no conversation matches.
     */
    @Override
    public final Object getPartnerByConversationId(final String conversationId,
                                             final Continuation $completion) {
        final String _sql = "select * from partners where id in (select partnerId from conversations where conversationId == ?) limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, conversationId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        PartnerByConversationIdQuery callable = new PartnerByConversationIdQuery(this,_statement);
        return CoroutinesRoom.execute(__db, false,_cancellationSignal,callable,$completion);
    }

    /**
     * Reads the first row of user. With no ORDER BY, which row comes first is undefined if the
     * table holds more than one.
     */
    @Override
    public final Object getUser(final Continuation $completion) {
        final String _sql = "select * from user limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        MultiQueryCallable callable = new MultiQueryCallable(this, _statement, 0);
        return CoroutinesRoom.execute(__db, false,_cancellationSignal,callable,$completion);
    }

    /**
     * saveConversation and savePartner each run their callable as a separate write transaction, so
     * a conversation and a partner saved by two calls are not committed together.
     */
    @Override
    public final Object saveConversation(final ConversationModel conversation,
                                   final Continuation $completion) {
        SaveConversationCallable callable = new SaveConversationCallable(this,conversation);
        return CoroutinesRoom.execute(__db, true,callable,$completion);
    }

    @Override
    public final Object savePartner(final PartnerModel product, final Continuation $completion) {
        SavePartnerCallable callable = new SavePartnerCallable(this,product);
        return CoroutinesRoom.execute(__db, true,callable,$completion);
    }

    /**
     * Runs CountAllCallable as one write transaction, so all of its changes commit together.
     */
    @Override
    public final Object clearUserTables(final Continuation $completion) {
        CountAllCallable callable = new CountAllCallable(this);
        return CoroutinesRoom.execute(__db, true,callable,$completion);
    }

    /**
     * Runs DeleteByPathCallable with userServerIds as a write transaction, passing the single
     * String on as is.
     */
    @Override
    public final Object getPartnerIdsByUserServerIds(final String userServerIds,
                                               final Continuation $completion) {
        DeleteByPathCallable callable = new DeleteByPathCallable(this,userServerIds);
        return CoroutinesRoom.execute(__db, true,callable,$completion);
    }

    /**
     * partnerIds arrives as one String and goes to DeleteByKeyCallable unchanged.
     */
    @Override
    public final Object deleteConversationsByPartner(final String partnerIds, final Continuation $completion) {
        DeleteByKeyCallable callable = new DeleteByKeyCallable(this,partnerIds);
        return CoroutinesRoom.execute(__db, true,callable,$completion);
    }

    /**
     * inactivePartners is handed to the callable as is, inside a write transaction.
     */
    @Override
    public final Object deletePartnerByUserServerId(final String inactivePartners,
                                              final Continuation $completion) {
        DeletePartnerByUserServerIdCallable callable = new DeletePartnerByUserServerIdCallable(this,inactivePartners);
        return CoroutinesRoom.execute(__db, true,callable,$completion);
    }

    /**
     * The callable receives inactivePartnerIds before itemId, the reverse of this method's
     * parameters.
     */
    @Override
    public final Object deleteConversationsByItem(final String itemId, final String inactivePartnerIds,
                                            final Continuation $completion) {
        DeleteConversationsByItemCallable callable = new DeleteConversationsByItemCallable(this,inactivePartnerIds,itemId);
        return CoroutinesRoom.execute(__db, true,callable,$completion);
    }
}
