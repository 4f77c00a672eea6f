/*
 * Declares the chat database access as suspend queries, Flow observers and row counts, and keeps
 * two shared bodies in its companion that work through a ConversationDaoImpl passed in.
 * upsertConversationResultInternal reads the stored partner and conversation, merges the server
 * result into them and saves the partner before the conversation, so the conversation can carry
 * the partner's row id. updateItemInfoInternal binds an item's details to a prepared statement
 * held by the DAO and runs it inside a Room transaction, returning the count of changed rows.
 */
package app.conversation.dao

import androidx.room.withTransaction
import com.fenlelia.messaging.core.common.data.database.model.UserModel
import com.fenlelia.messaging.core.common.data.database.typeconverter.ListOfStringTypeConverter
import com.fenlelia.messaging.core.common.data.database.typeconverter.MapTypeConverter
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import kotlinx.coroutines.flow.Flow
import java.util.Date

/**
 * The conversations, partners and user of the chat database. ConversationDaoImpl runs each query.
 */
abstract class ConversationDao {
    /**
     * The suspend members must be called from a coroutine; the observe members are not suspend and
     * hand back a Flow instead.
     */
    abstract suspend fun getLatestConversation(): ConversationModel?

    abstract suspend fun getOldestUninitializedConversation(): ConversationModel?

    abstract suspend fun upsertConversationResult(
        conversationResult: ConversationResult,
        attentionTrustSignals: AttentionTrustSignals?,
        possibleActionsWrapper: PossibleActionsWrapper?,
        messageTemplatesWrapper: MessageTemplatesWrapper?,
        paymentsEnabled: Boolean,
        buyerRiskProfile: String?,
        existingConversation: ConversationResult?,
        existingAlerts: ConversationAlerts?,
        existingAdditionalInfoModel: ProfileViewModel?,
    ): Any?

    abstract suspend fun updateMessageTemplates(
        newTemplates: List<MessageTemplate>,
        tempPartnerID: String?,
        tempConversationId: String?,
        tempItemId: String?,
    ): Any?

    abstract suspend fun updateTrustSignals(
        trustSignals: TrustSignals?,
        tempPartnerID: String?,
        tempConversationId: String?,
        tempItemId: String?,
    ): Any?

    abstract suspend fun updateItemInfo(conversationId: String, partnerId: String, itemId: String, params: ItemInfoParams): Any?

    abstract suspend fun getUninitializedConversations(): List<ConversationModel>

    abstract suspend fun insertConversation(conversationModel: ConversationModel): Long

    abstract suspend fun updateConversationStatus(conversationId: String, status: String?): Any?

    abstract suspend fun deleteConversations(conversations: List<ConversationModel>): Int

    abstract suspend fun updateConversationFields(
        updatedAt: String?,
        lastReadAt: String?,
        lastSeenAt: String?,
        additionalInfo: String?,
        integrationContext: String?,
        conversationAlerts: String?,
        preferredIntegrationForCall: String?,
        messageLabelHighlighted: String?,
        messageTemplates: String?,
        sellerVisibilityConfigs: String?,
    ): Any?

    abstract suspend fun updateConversationAlerts(conversationId: String, alerts: String): Any?

    abstract suspend fun updateConversationLabels(
        newMessageLabelHighlighted: String,
        conversationId: String,
        itemId: String,
        partnerId: String,
    ): Any?

    abstract suspend fun insertPartner(partner: PartnerModel): Long

    abstract suspend fun insertUser(user: UserModel): Any?

    abstract fun observeConversations(): Flow<List<ConversationModel>>

    abstract fun observeUninitializedConversations(): Flow<List<ConversationModel>>

    abstract suspend fun clearConversations(): Int

    abstract suspend fun deleteConversationByServerId(conversationId: String): Int

    abstract suspend fun updateConversationItem(conversationId: String?, itemId: String?, itemType: String?): Int

    abstract suspend fun getConversationById(id: Long): ConversationModel?

    abstract suspend fun getConversationByConversationId(conversationId: String): ConversationModel?

    abstract suspend fun getConversationByItem(advertId: String, type: String, userId: String): ConversationModel?

    abstract suspend fun getConversationByItemAndPartner(itemId: String?, partnerId: String?): ConversationModel?

    abstract fun observeConversationByConversationId(conversationId: String): Flow<ConversationModel?>

    abstract fun observeConversationByItem(advertId: String, type: String, userId: String): Flow<ConversationModel?>

    abstract suspend fun getConversationModel(conversationId: String): ConversationModel?

    abstract suspend fun getConversationByPartnerUserId(userId: String?): List<ConversationModel>

    abstract suspend fun getPartnerByUserServerId(userServerId: String): PartnerModel?

    abstract suspend fun getPartnerByConversationId(conversationId: String): PartnerModel?

    abstract suspend fun getUser(): UserModel?

    abstract suspend fun saveConversation(conversation: ConversationModel): Long

    abstract suspend fun savePartner(product: PartnerModel): Long

    abstract suspend fun clearUserTables(): Int

    /**
     * These partner and conversation deletions take their ids as a single String rather than a
     * list.
     */
    abstract suspend fun getPartnerIdsByUserServerIds(userServerIds: String): Any?

    abstract suspend fun deleteConversationsByPartner(partnerIds: String): Any?

    abstract suspend fun deletePartnerByUserServerId(inactivePartners: String): Int

    abstract suspend fun deleteConversationsByItem(itemId: String, inactivePartnerIds: String): Int

    companion object {
        /**
         * Saves a conversation as the server sent it: its partner first (kept by server id, with
         * the block state already stored), then the conversation, matched to the stored one by
         * server id. The trust signals, templates, alerts and additional info given replace the
         * stored ones.
         */
        @JvmStatic
        suspend fun upsertConversationResultInternal(
            dao: ConversationDaoImpl,
            conversationResult: ConversationResult,
            signals: AttentionTrustSignals?,
            partnerResult: PossibleActionsWrapper?,
            templates: MessageTemplatesWrapper?,
            existingResult: ConversationResult?,
            alerts: ConversationAlerts?,
            extras: ProfileViewModel?,
        ): Long {
            // Calls go through the abstract type, which compiles only because ConversationDaoImpl
            // is a ConversationDao.
            val conversations: ConversationDao = dao
            // The stored partner is read first so that its row id and block flags survive the save
            // below.
            val storedPartner = conversations.getPartnerByUserServerId(conversationResult.partnerId)
            // A partner not yet stored gets id 0, isBlock false and isBlockSync true. userClockAt
            // is always reset to the current time.
            val partnerRowId = conversations.savePartner(
                PartnerModel(
                    userServerId = conversationResult.partnerId,
                    name = conversationResult.partnerName,
                    profilePictureUrl = conversationResult.partnerAvatarUrl,
                    id = storedPartner?.id ?: 0,
                    isBlock = storedPartner?.isBlock ?: false,
                    isBlockSync = storedPartner?.isBlockSync ?: true,
                    userClockAt = Date(),
                ),
            )
            // The conversation is matched by server id; when none is stored, a fresh
            // ConversationModel is filled and saved instead.
            val conversation = conversations.getConversationByConversationId(conversationResult.conversationId)
                ?: ConversationModel()
            conversation.apply {
                // A stored partner keeps its own id; for a new partner the id savePartner returned
                // is used, so the conversation points at the row just written.
                partnerId = storedPartner?.id ?: partnerRowId
                itemId = conversationResult.itemId
                itemType = conversationResult.itemType
                itemName = conversationResult.itemName
                itemPrice = conversationResult.itemPrice
                itemImage = conversationResult.itemImage
                conversationServerId = conversationResult.conversationId
                // A null preview falls back to existingResult's preview, not to the stored
                // conversation's.
                lastMessagePreview = conversationResult.lastMessagePreview ?: existingResult?.lastMessagePreview
                // A null date keeps the stored date; otherwise Date(Long) reads the value as
                // milliseconds since the epoch.
                lastMessageDate = conversationResult.lastMessageDate?.let { Date(it) } ?: lastMessageDate
                unreadMessages = conversationResult.unreadMessages
                isAvailable = conversationResult.isAvailable
                // Each optional part overwrites the stored value only when its wrapper is passed;
                // a signals wrapper whose trustSignals is null leaves the stored signals as they
                // are.
                signals?.trustSignals?.let { trustSignals = it }
                templates?.let { messageTemplateList = it.templates }
                alerts?.let { conversationAlertList = it.alerts }
                extras?.let { additionalInfo = it.additionalInfo }
            }
            // The Long that saveConversation returns becomes the result of the upsert.
            return conversations.saveConversation(conversation)
        }

        /**
         * Writes the item's details into every conversation about it and marks them available.
         */
        @JvmStatic
        suspend fun updateItemInfoInternal(
            dao: ConversationDaoImpl,
            conversationId: String,
            partnerId: String,
            itemId: String,
            params: ItemInfoParams,
        ): Int = dao.__db.withTransaction {
            // The DAO holds one prepared statement; acquire hands out a statement to bind and run,
            // and the finally block hands it back.
            val statement = dao.__preparedStmtOfUpdateConversationAlerts
            val stmt = statement.acquire()
            try {
                // Parameters 1 to 9 are the item fields in this fixed order, and parameter 10 is
                // the item id that selects the rows. Nullable fields bind SQL NULL, e.g. a null
                // itemPrice leaves parameter 2 NULL.
                stmt.bindString(1, params.itemType)
                params.itemPrice?.let { stmt.bindString(2, it) } ?: stmt.bindNull(2)
                params.itemImage?.let { stmt.bindString(3, it) } ?: stmt.bindNull(3)
                params.itemName?.let { stmt.bindString(4, it) } ?: stmt.bindNull(4)
                // Both lists are serialized to text, and the !! throws NullPointerException if the
                // converter returns null.
                stmt.bindString(5, ListOfStringTypeConverter.fromList(params.itemIntegration)!!)
                stmt.bindString(6, ListOfStringTypeConverter.fromList(params.itemCategoryIds)!!)
                params.itemOwnerId?.let { stmt.bindString(7, it) } ?: stmt.bindNull(7)
                params.itemOwnerType?.let { stmt.bindString(8, it) } ?: stmt.bindNull(8)
                // A null map, or a map the converter turns into null, binds NULL.
                MapTypeConverter.fromMap(params.itemCustomParameters)?.let { stmt.bindString(9, it) } ?: stmt.bindNull(9)
                stmt.bindString(10, itemId)
                // executeUpdateDelete returns the number of rows changed, and withTransaction
                // passes that count back as the function's Int result.
                stmt.executeUpdateDelete()
            } finally {
                // Releasing in finally returns the statement even when a bind or the update
                // throws, and the exception still leaves the transaction, which Room then does not
                // commit.
                statement.release(stmt)
            }
        }
    }
}
