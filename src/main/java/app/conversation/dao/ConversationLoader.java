/*
 * Runs one of two jobs behind a single Callable, chosen by which constructor built it and recorded
 * in mode. In mode 0 it runs a Room query against the conversation DAO's database and maps the
 * first result row into a ConversationModel, including its header, real-time and trust-signal
 * groups. It returns that model, or null when the query yields no rows. In mode 1 it waits on a
 * pending value held by its payload, fetches a result and, if there is one, hands its bytes to the
 * source object under that object's lock, then returns null. The mode-0 query is released in
 * finalize, not at the end of call.
 */
package app.conversation.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.converter.DateTypeConverter;

import com.fenlelia.messaging.core.common.data.database.MessagingDatabase_Impl;
import com.fenlelia.messaging.core.common.data.database.model.RealTimeEmbeddedModel;
import com.fenlelia.messaging.core.common.data.database.typeconverter.ListOfStringTypeConverter;
import com.fenlelia.messaging.core.common.data.database.typeconverter.MapTypeConverter;
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel;
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.HeaderEmbeddedModel;
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals;
import com.google.android.gms.internal.ads.B6_2;
import com.google.android.gms.internal.ads.M7_2;
import com.google.android.gms.internal.ads.S20;
import com.google.android.gms.internal.ads.T20;
import com.google.android.gms.internal.ads.U30;
import com.google.android.gms.internal.ads.e8_2;
import com.google.android.gms.internal.ads.u30;
import com.google.android.gms.internal.ads.y40;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * Fields are fixed at construction, and mode decides how source and payload are cast, so each
 * constructor's pairing of types must be kept as it is.
 */
public final class ConversationLoader implements Callable {
    /**
     * 0 selects the Room conversation query; any other value takes the default branches of both
     * call and finalize.
     */
    public final int mode;
    /**
     * A ConversationDaoImpl in mode 0, a B6_2 in mode 1.
     */
    public final Object source;
    /**
     * A RoomSQLiteQuery in mode 0, an e8_2 in mode 1.
     */
    public final Object payload;

    /**
     * Mode 0: call passes the query straight to DBUtil.query without binding anything, so its
     * arguments must already be bound.
     */
    public ConversationLoader(final ConversationDaoImpl source, final RoomSQLiteQuery query) {
        this.mode = 0;
        this.source = source;
        this.payload = query;
    }

    /**
     * Mode 1: the arguments come payload first and source second, the reverse order of the mode-0
     * constructor.
     */
    public ConversationLoader(final e8_2 payload, final B6_2 source) {
        this.mode = 1;
        this.payload = payload;
        this.source = source;
    }

    /**
     * Only mode 0 holds something to release. Its RoomSQLiteQuery is released here and not after
     * call, so the query stays usable for every call made while this object is reachable. That
     * branch does not call super.finalize().
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.mode) {
            default: {
                super.finalize();
                return;
            }
            case 0: {
                ((RoomSQLiteQuery)this.payload).release();
                return;
            }
        }
    }

    /**
     * Dispatches on mode; mode 0 returns a model or null, mode 1 returns null, and either may
     * throw.
     */
    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        switch (this.mode) {
            case 0: {
                final ConversationDaoImpl conversationDaoImpl = (ConversationDaoImpl)this.source;
                final MessagingDatabase_Impl database = conversationDaoImpl.database;
                final ListOfStringTypeConverter stringListConverter = conversationDaoImpl.stringListConverter;
                ConversationModel conversationModel = null;
                // The false argument asks DBUtil not to copy the cursor; the finally block below
                // closes it on every exit path, including exceptions thrown while mapping.
                final Cursor cursor = DBUtil.query(database, (RoomSQLiteQuery)this.payload, false);
                try {
                    // Every column index is resolved by name before any row is read. A name
                    // missing from the result makes getColumnIndexOrThrow throw
                    // IllegalArgumentException, so the query must return all of these columns.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int partnerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "partnerId");
                    final int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
                    final int itemTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemType");
                    final int itemPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemPrice");
                    final int itemImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemImage");
                    final int itemNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemName");
                    final int itemOwnerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemOwnerId");
                    final int itemOwnerTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemOwnerType");
                    final int itemIntegrationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemIntegration");
                    final int itemCategoryIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemCategoryIds");
                    final int itemCustomParametersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemCustomParameters");
                    final int integrationContextListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "integrationContextList");
                    final int conversationAlertListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conversationAlertList");
                    final int conversationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conversationId");
                    final int lastMessagePreviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessagePreview");
                    final int lastMessageDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessageDate");
                    final int pageHashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pageHash");
                    final int isAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailable");
                    final int lastMessageAttachmentCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessageAttachmentCount");
                    final int unreadMessagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unreadMessages");
                    final int shouldLoadMoreConversationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shouldLoadMoreConversations");
                    final int selectedToBulkDeletionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedToBulkDeletion");
                    final int initializedStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "initializedStatus");
                    final int messageTemplateListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageTemplateList");
                    // Columns with the header_, realTime_ and trustSignals_ prefixes feed the
                    // three embedded groups, which are built before the model itself.
                    final int headerTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "header_title");
                    final int headerContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "header_content");
                    final int headerShowMoreTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "header_showMoreText");
                    final int headerIconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "header_icon");
                    final int headerUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "header_updatedAt");
                    final int realTimeStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "realTime_status");
                    final int realTimeJidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "realTime_jid");
                    final int realTimeIsTypingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "realTime_isTyping");
                    final int realTimeUpdateAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "realTime_updateAt");
                    final int trustSignalsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trustSignals_id");
                    final int trustSignalsNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trustSignals_name");
                    final int trustSignalsAvatarUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trustSignals_avatarUrl");
                    final int trustSignalsStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trustSignals_status");
                    final int trustSignalsRatingAverageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trustSignals_ratingAverage");
                    final int trustSignalsAmountReviewsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trustSignals_amountReviews");
                    final int trustSignalsReplyTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trustSignals_replyTime");
                    final int trustSignalsIsVerifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trustSignals_isVerified");
                    final int trustSignalsMemberSinceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trustSignals_memberSince");
                    final int trustSignalsLocationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trustSignals_location");
                    HeaderEmbeddedModel header;
                    // Only the first row is mapped and any further rows are ignored; an empty
                    // result skips this block and leaves conversationModel null.
                    if (cursor.moveToFirst()) {
                        // A header is built only if at least one of its five columns is non-null;
                        // when all five are null the model gets a null header, not an object full
                        // of nulls. Example: title null, content "Hi" and the other three null
                        // gives a header whose content is "Hi" and whose other four fields are
                        // null.
                        if (cursor.isNull(headerTitleIndex) && cursor.isNull(headerContentIndex) && cursor.isNull(headerShowMoreTextIndex) && cursor.isNull(headerIconIndex) && cursor.isNull(headerUpdatedAtIndex)) {
                            header = null;
                        }
                        else {
                            final String headerTitle = cursor.isNull(headerTitleIndex) ? null : cursor.getString(headerTitleIndex);
                            final String headerContent = cursor.isNull(headerContentIndex) ? null : cursor.getString(headerContentIndex);
                            final String headerShowMoreText = cursor.isNull(headerShowMoreTextIndex) ? null : cursor.getString(headerShowMoreTextIndex);
                            // The isNull check keeps a missing icon as null instead of reading it
                            // through getInt.
                            final Integer headerIcon = cursor.isNull(headerIconIndex) ? null : cursor.getInt(headerIconIndex);
                            Long headerUpdatedAt;
                            if (cursor.isNull(headerUpdatedAtIndex)) {
                                headerUpdatedAt = null;
                            }
                            else {
                                headerUpdatedAt = cursor.getLong(headerUpdatedAtIndex);
                            }
                            header = new HeaderEmbeddedModel(headerTitle, headerContent, headerShowMoreText, headerIcon, DateTypeConverter.toDate(headerUpdatedAt));
                        }
                        RealTimeEmbeddedModel realTime;
                        // The same all-null rule applies to the four realTime_ columns. Once any
                        // of them is non-null, status and isTyping are read directly, while jid
                        // and updateAt get null checks.
                        if (cursor.isNull(realTimeStatusIndex) && cursor.isNull(realTimeJidIndex) && cursor.isNull(realTimeIsTypingIndex) && cursor.isNull(realTimeUpdateAtIndex)) {
                            realTime = null;
                        }
                        else {
                            final String realTimeStatus = cursor.getString(realTimeStatusIndex);
                            String realTimeJid;
                            if (cursor.isNull(realTimeJidIndex)) {
                                realTimeJid = null;
                            }
                            else {
                                realTimeJid = cursor.getString(realTimeJidIndex);
                            }
                            // Stored as an integer: 0 reads as false and any other value as true.
                            final boolean isTyping = cursor.getInt(realTimeIsTypingIndex) != 0;
                            Long realTimeUpdateAt;
                            if (cursor.isNull(realTimeUpdateAtIndex)) {
                                realTimeUpdateAt = null;
                            }
                            else {
                                realTimeUpdateAt = cursor.getLong(realTimeUpdateAtIndex);
                            }
                            realTime = new RealTimeEmbeddedModel(realTimeStatus, realTimeJid, isTyping, DateTypeConverter.toDate(realTimeUpdateAt));
                        }
                        TrustSignals trustSignals;
                        // Trust signals become null only when all ten trustSignals_ columns are
                        // null. Otherwise a TrustSignals is built with the id read directly and
                        // every other field allowed to stay null.
                        if (cursor.isNull(trustSignalsIdIndex) && cursor.isNull(trustSignalsNameIndex) && cursor.isNull(trustSignalsAvatarUrlIndex) && cursor.isNull(trustSignalsStatusIndex) && cursor.isNull(trustSignalsRatingAverageIndex) && cursor.isNull(trustSignalsAmountReviewsIndex) && cursor.isNull(trustSignalsReplyTimeIndex) && cursor.isNull(trustSignalsIsVerifiedIndex) && cursor.isNull(trustSignalsMemberSinceIndex) && cursor.isNull(trustSignalsLocationIndex)) {
                            trustSignals = null;
                        }
                        else {
                            final String trustId = cursor.getString(trustSignalsIdIndex);
                            String trustName;
                            if (cursor.isNull(trustSignalsNameIndex)) {
                                trustName = null;
                            }
                            else {
                                trustName = cursor.getString(trustSignalsNameIndex);
                            }
                            String avatarUrl;
                            if (cursor.isNull(trustSignalsAvatarUrlIndex)) {
                                avatarUrl = null;
                            }
                            else {
                                avatarUrl = cursor.getString(trustSignalsAvatarUrlIndex);
                            }
                            String trustStatus;
                            if (cursor.isNull(trustSignalsStatusIndex)) {
                                trustStatus = null;
                            }
                            else {
                                trustStatus = cursor.getString(trustSignalsStatusIndex);
                            }
                            Double ratingAverage;
                            if (cursor.isNull(trustSignalsRatingAverageIndex)) {
                                ratingAverage = null;
                            }
                            else {
                                ratingAverage = cursor.getDouble(trustSignalsRatingAverageIndex);
                            }
                            Integer amountReviews;
                            if (cursor.isNull(trustSignalsAmountReviewsIndex)) {
                                amountReviews = null;
                            }
                            else {
                                amountReviews = cursor.getInt(trustSignalsAmountReviewsIndex);
                            }
                            String replyTime;
                            if (cursor.isNull(trustSignalsReplyTimeIndex)) {
                                replyTime = null;
                            }
                            else {
                                replyTime = cursor.getString(trustSignalsReplyTimeIndex);
                            }
                            Integer verifiedFlag;
                            if (cursor.isNull(trustSignalsIsVerifiedIndex)) {
                                verifiedFlag = null;
                            }
                            else {
                                verifiedFlag = cursor.getInt(trustSignalsIsVerifiedIndex);
                            }
                            // Keeps three states: a null column gives null, 0 gives false, and any
                            // other integer, such as 1, gives true.
                            Boolean isVerified;
                            if (verifiedFlag == null) {
                                isVerified = null;
                            }
                            else {
                                isVerified = ((int)verifiedFlag != 0);
                            }
                            String memberSince;
                            if (cursor.isNull(trustSignalsMemberSinceIndex)) {
                                memberSince = null;
                            }
                            else {
                                memberSince = cursor.getString(trustSignalsMemberSinceIndex);
                            }
                            String location;
                            if (cursor.isNull(trustSignalsLocationIndex)) {
                                location = null;
                            }
                            else {
                                location = cursor.getString(trustSignalsLocationIndex);
                            }
                            trustSignals = new TrustSignals(trustId, trustName, avatarUrl, trustStatus, ratingAverage, amountReviews, replyTime, isVerified, memberSince, location);
                        }
                        // The model is filled through its setters. id, partnerId, itemId and
                        // itemType are read without null checks, unlike the nullable columns that
                        // follow.
                        final ConversationModel loadedModel = new ConversationModel();
                        loadedModel.setId(cursor.getLong(idIndex));
                        loadedModel.setPartnerId(cursor.getLong(partnerIdIndex));
                        loadedModel.setItemId(cursor.getString(itemIdIndex));
                        loadedModel.setItemType(cursor.getString(itemTypeIndex));
                        String itemPrice;
                        if (cursor.isNull(itemPriceIndex)) {
                            itemPrice = null;
                        }
                        else {
                            itemPrice = cursor.getString(itemPriceIndex);
                        }
                        loadedModel.setItemPrice(itemPrice);
                        String itemImage;
                        if (cursor.isNull(itemImageIndex)) {
                            itemImage = null;
                        }
                        else {
                            itemImage = cursor.getString(itemImageIndex);
                        }
                        loadedModel.setItemImage(itemImage);
                        String itemName;
                        if (cursor.isNull(itemNameIndex)) {
                            itemName = null;
                        }
                        else {
                            itemName = cursor.getString(itemNameIndex);
                        }
                        loadedModel.setItemName(itemName);
                        String itemOwnerId;
                        if (cursor.isNull(itemOwnerIdIndex)) {
                            itemOwnerId = null;
                        }
                        else {
                            itemOwnerId = cursor.getString(itemOwnerIdIndex);
                        }
                        loadedModel.setItemOwnerId(itemOwnerId);
                        String itemOwnerType;
                        if (cursor.isNull(itemOwnerTypeIndex)) {
                            itemOwnerType = null;
                        }
                        else {
                            itemOwnerType = cursor.getString(itemOwnerTypeIndex);
                        }
                        loadedModel.setItemOwnerType(itemOwnerType);
                        final String itemIntegration = cursor.getString(itemIntegrationIndex);
                        // Calling getClass() on the DAO's converter throws NullPointerException if
                        // that field is null. The conversion itself goes through the static
                        // ListOfStringTypeConverter.toList.
                        stringListConverter.getClass();
                        final List itemIntegrationList = ListOfStringTypeConverter.toList(itemIntegration);
                        // itemIntegration and itemCategoryIds must map to lists. A null from the
                        // converter stops mapping with IllegalStateException, and the finally
                        // block still closes the cursor.
                        if (itemIntegrationList == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                        }
                        loadedModel.setItemIntegrationList((List<String>)itemIntegrationList);
                        final List itemCategoryIds = ListOfStringTypeConverter.toList(cursor.getString(itemCategoryIdsIndex));
                        if (itemCategoryIds == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                        }
                        loadedModel.setItemCategoryIds((List<String>)itemCategoryIds);
                        String json;
                        if (cursor.isNull(itemCustomParametersIndex)) {
                            json = null;
                        }
                        else {
                            json = cursor.getString(itemCustomParametersIndex);
                        }
                        // As above, this only checks that the DAO's map converter is not null;
                        // toMap is static and receives the column text, or null when the column is
                        // null.
                        conversationDaoImpl.mapConverter.getClass();
                        loadedModel.setItemCustomParameters(MapTypeConverter.toMap(json));
                        String json2;
                        if (cursor.isNull(integrationContextListIndex)) {
                            json2 = null;
                        }
                        else {
                            json2 = cursor.getString(integrationContextListIndex);
                        }
                        // These three list columns, integrationContextList here and
                        // conversationAlertList and messageTemplateList below, go through
                        // converter instances held by the DAO. Their results are stored without
                        // the non-null check used for the string lists.
                        loadedModel.setIntegrationContextList(conversationDaoImpl.integrationContextConverter.toList(json2));
                        String json3;
                        if (cursor.isNull(conversationAlertListIndex)) {
                            json3 = null;
                        }
                        else {
                            json3 = cursor.getString(conversationAlertListIndex);
                        }
                        loadedModel.setConversationAlertList(conversationDaoImpl.conversationAlertConverter.toList(json3));
                        String conversationServerId;
                        if (cursor.isNull(conversationIdIndex)) {
                            conversationServerId = null;
                        }
                        else {
                            conversationServerId = cursor.getString(conversationIdIndex);
                        }
                        // The conversationId column is stored as the model's conversationServerId;
                        // ClearLoadMoreQuery matches rows on this same column.
                        loadedModel.setConversationServerId(conversationServerId);
                        String lastMessagePreview;
                        if (cursor.isNull(lastMessagePreviewIndex)) {
                            lastMessagePreview = null;
                        }
                        else {
                            lastMessagePreview = cursor.getString(lastMessagePreviewIndex);
                        }
                        loadedModel.setLastMessagePreview(lastMessagePreview);
                        Long lastMessageDate;
                        if (cursor.isNull(lastMessageDateIndex)) {
                            lastMessageDate = null;
                        }
                        else {
                            lastMessageDate = cursor.getLong(lastMessageDateIndex);
                        }
                        // The nullable long goes to DateTypeConverter.toDate unchanged, null
                        // included, the same way as the header and real-time timestamps.
                        loadedModel.setLastMessageDate(DateTypeConverter.toDate(lastMessageDate));
                        String pageHash;
                        if (cursor.isNull(pageHashIndex)) {
                            pageHash = null;
                        }
                        else {
                            pageHash = cursor.getString(pageHashIndex);
                        }
                        loadedModel.setPageHash(pageHash);
                        boolean available;
                        // 0 gives false and anything else gives true. The MarkUnavailable queries
                        // write 0 to this column and UpdateItemDetailsQuery writes 1.
                        if (cursor.getInt(isAvailableIndex) != 0) {
                            available = true;
                        }
                        else {
                            available = false;
                        }
                        loadedModel.setAvailable(available);
                        loadedModel.setLastMessageAttachmentCount(cursor.getInt(lastMessageAttachmentCountIndex));
                        loadedModel.setUnreadMessages(cursor.getInt(unreadMessagesIndex));
                        // Any non-zero stored value reads as true; ClearLoadMoreQuery resets this
                        // column to 0 for a single conversation.
                        loadedModel.setShouldLoadMoreConversations(cursor.getInt(shouldLoadMoreConversationsIndex) != 0);
                        loadedModel.setSelectedToBulkDeletion(cursor.getInt(selectedToBulkDeletionIndex) != 0);
                        loadedModel.setInitializedStatus(cursor.getInt(initializedStatusIndex));
                        String json4;
                        if (cursor.isNull(messageTemplateListIndex)) {
                            json4 = null;
                        }
                        else {
                            json4 = cursor.getString(messageTemplateListIndex);
                        }
                        loadedModel.setMessageTemplateList(conversationDaoImpl.messageTemplateConverter.toList(json4));
                        // The embedded groups built earlier are attached last, and each of them
                        // may be null.
                        loadedModel.setHeader(header);
                        loadedModel.setRealTime(realTime);
                        loadedModel.setTrustSignals(trustSignals);
                        conversationModel = loadedModel;
                    }
                    // Null here means moveToFirst found no row.
                    return conversationModel;
                }
                finally {
                    // Closes only the cursor; the query object remains open until finalize.
                    cursor.close();
                }
            }
            // Mode 1: wait for the pending value, then forward the result's bytes.
            default: {
                final e8_2 task = (e8_2)this.payload;
                final M7_2 holder = task.l;
                // The object to wait on is holder.a when holder exists and task.k otherwise. get()
                // blocks, and its InterruptedException or ExecutionException propagates out of
                // call as declared.
                if ((holder != null ? holder.a : task.k) != null) {
                    (holder != null ? holder.a : task.k).get();
                }
                // b() is called after the wait, even when there was nothing to wait on. A null
                // result skips delivery and the method returns null.
                final T20 result = ((e8_2)this.payload).b();
                if (result != null) {
                    // A U30 or NullPointerException raised during delivery is swallowed and call
                    // still returns null; any other exception propagates.
                    try {
                        if (false) {
                            throw (U30) null;
                        }
                        // Delivery runs while holding the source's monitor, so it cannot
                        // interleave with other code that synchronizes on the same object.
                        synchronized ((B6_2)this.source) {
                            final S20 recipient = (B6_2)this.source;
                            final byte[] bytes = result.i();
                            final u30 ignoredKind = u30.b;
                            final y40 ignoredVariant = y40.c;
                            // The result's bytes go to g together with u30.c.
                            recipient.g(bytes, u30.c);
                        }
                    }
                    catch (final U30 | NullPointerException ex) {
                        // ignored
                    }
                }
                return null;
            }
        }
    }
}
