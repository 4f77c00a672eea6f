/*
 * Maps the row a Cursor currently points at into a ConversationModel, PartnerModel or UserModel,
 * and no mapper moves the cursor, so the caller positions it and loops. Typed readers look columns
 * up by name and turn an absent column or SQL NULL into null. Each mapper then picks its own
 * defaults. conversation also takes the DAO instance, whose three list converters decode three
 * text columns. The embedded header, real-time and trust-signal parts are built only when their
 * columns hold data.
 */
package app.conversation.dao

import android.database.Cursor
import com.fenlelia.messaging.core.common.data.database.model.RealTimeEmbeddedModel
import com.fenlelia.messaging.core.common.data.database.model.UserModel
import com.fenlelia.messaging.core.common.data.database.typeconverter.ListOfStringTypeConverter
import com.fenlelia.messaging.core.common.data.database.typeconverter.MapTypeConverter
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.HeaderEmbeddedModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import conversion.Converters

/**
 * Reads rows of the conversations, partners and user tables. Columns are found by name, so a
 * query may select any of them; a missing column reads as null.
 */
internal object ConversationCursors {
    /**
     * Cursor.getColumnIndex returns -1 for a column the query did not select, which the readers
     * below check for.
     */
    private fun Cursor.index(name: String): Int = getColumnIndex(name)

    /**
     * Both -1 and SQL NULL give null, so a caller cannot tell a missing column from a NULL value;
     * long, int and double repeat the same guard.
     */
    private fun Cursor.string(name: String): String? = index(name).let { if (it == -1 || isNull(it)) null else getString(it) }

    private fun Cursor.long(name: String): Long? = index(name).let { if (it == -1 || isNull(it)) null else getLong(it) }

    private fun Cursor.int(name: String): Int? = index(name).let { if (it == -1 || isNull(it)) null else getInt(it) }

    private fun Cursor.double(name: String): Double? = index(name).let { if (it == -1 || isNull(it)) null else getDouble(it) }

    /**
     * Booleans are read from integer columns: any non-zero value is true, e.g. 2 gives true and 0
     * gives false, while absent or NULL stays null so the caller picks the default.
     */
    private fun Cursor.bool(name: String): Boolean? = int(name)?.let { it != 0 }

    /**
     * Fills a fresh ConversationModel. Absent non-null fields fall back: ids 0, item id and type
     * empty strings, isAvailable true, counters and initializedStatus 0, the two flags false.
     */
    fun conversation(cursor: Cursor, dao: ConversationDaoImpl): ConversationModel = with(cursor) {
        ConversationModel().apply {
            id = long("id") ?: 0
            partnerId = long("partnerId") ?: 0
            itemId = string("itemId").orEmpty()
            itemType = string("itemType").orEmpty()
            itemPrice = string("itemPrice")
            itemImage = string("itemImage")
            itemName = string("itemName")
            itemOwnerId = string("itemOwnerId")
            itemOwnerType = string("itemOwnerType")
            // A null column or a null converter result becomes an empty list here, unlike the
            // three DAO-converted lists below, which keep whatever the converter returns.
            itemIntegrationList = ListOfStringTypeConverter.toList(string("itemIntegration")).orEmpty()
            itemCategoryIds = ListOfStringTypeConverter.toList(string("itemCategoryIds")).orEmpty()
            itemCustomParameters = MapTypeConverter.toMap(string("itemCustomParameters"))
            // These converters are fields of the DAO instance rather than static helpers, which is
            // why conversation needs the dao argument.
            integrationContextList = dao.__integrationContextListConverter.toList(string("integrationContextList"))
            conversationAlertList = dao.__conversationAlertListConverter.toList(string("conversationAlertList"))
            // The server id comes from the column named conversationId, while the local row id
            // comes from id.
            conversationServerId = string("conversationId")
            lastMessagePreview = string("lastMessagePreview")
            lastMessageDate = Converters.toDate(long("lastMessageDate"))
            pageHash = string("pageHash")
            isAvailable = bool("isAvailable") ?: true
            lastMessageAttachmentCount = int("lastMessageAttachmentCount") ?: 0
            unreadMessages = int("unreadMessages") ?: 0
            shouldLoadMoreConversations = bool("shouldLoadMoreConversations") ?: false
            selectedToBulkDeletion = bool("selectedToBulkDeletion") ?: false
            initializedStatus = int("initializedStatus") ?: 0
            messageTemplateList = dao.__messageTemplateListConverter.toList(string("messageTemplateList"))
            messageLabelHighlighted = string("messageLabelHighlighted")
            preferredIntegrationForCall = string("preferredIntegrationForCall")
            sellerVisibilityConfigs = string("sellerVisibilityConfigs")
            additionalInfo = string("additionalInfo")
            lastReadAt = string("lastReadAt")
            lastSeenAt = string("lastSeenAt")
            updatedAt = string("updatedAt")
            // The header is null only when all five header columns are null; a single non-null
            // one, e.g. a title alone, builds a header with the other fields null.
            header = if (string("header_title") == null && string("header_content") == null &&
                string("header_showMoreText") == null && int("header_icon") == null && long("header_updatedAt") == null
            ) {
                null
            } else {
                HeaderEmbeddedModel(
                    string("header_title"),
                    string("header_content"),
                    string("header_showMoreText"),
                    int("header_icon"),
                    Converters.toDate(long("header_updatedAt")),
                )
            }
            // Real-time state exists only when realTime_status is non-null, with isTyping
            // defaulting to false; the jid and update columns alone are ignored.
            realTime = string("realTime_status")?.let { status ->
                RealTimeEmbeddedModel(status, string("realTime_jid"), bool("realTime_isTyping") ?: false, Converters.toDate(long("realTime_updateAt")))
            }
            // Trust signals are keyed on trustSignals_id: without it every other trust column is
            // ignored, even if set.
            trustSignals = string("trustSignals_id")?.let { trustId ->
                TrustSignals(
                    trustId,
                    string("trustSignals_name"),
                    string("trustSignals_avatarUrl"),
                    string("trustSignals_status"),
                    double("trustSignals_ratingAverage"),
                    int("trustSignals_amountReviews"),
                    string("trustSignals_replyTime"),
                    bool("trustSignals_isVerified"),
                    string("trustSignals_memberSince"),
                    string("trustSignals_location"),
                )
            }
        }
    }

    /**
     * The update time is read from the column user_update_at, whose name differs from the
     * userClockAt property; a missing userServerId becomes an empty string and both block flags
     * default to false.
     */
    fun partner(cursor: Cursor): PartnerModel = with(cursor) {
        PartnerModel(
            userServerId = string("userServerId").orEmpty(),
            name = string("name"),
            profilePictureUrl = string("profilePictureUrl"),
            id = long("id") ?: 0,
            isBlock = bool("isBlock") ?: false,
            isBlockSync = bool("isBlockSync") ?: false,
            userClockAt = Converters.toDate(long("user_update_at")),
        )
    }

    /**
     * receiveEmail stays null when absent or NULL, unlike the partner flags, which default to
     * false.
     */
    fun user(cursor: Cursor): UserModel = with(cursor) {
        UserModel().apply {
            name = string("name")
            receiveEmail = bool("receiveEmail")
            profilePictureUrl = string("profilePictureUrl")
            oldestPageHash = string("oldestPageHash")
            id = long("id") ?: 0
        }
    }
}
