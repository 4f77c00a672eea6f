package app.conversation.dao

import com.fenlelia.messaging.core.conversation.data.model.ConversationAlert
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals

/** The seller's trust signals that came with a conversation. */
data class AttentionTrustSignals(val trustSignals: TrustSignals?)

/** The actions the user can take in a conversation. */
data class PossibleActionsWrapper(val actions: List<String>)

/** The ready-made replies of a conversation. */
data class MessageTemplatesWrapper(val templates: List<MessageTemplate>)

/** The alerts shown over a conversation. */
data class ConversationAlerts(val alerts: List<ConversationAlert>)

/** The additional info the seller's profile adds to a conversation. */
data class ProfileViewModel(val additionalInfo: String?)

/** The details of the item a conversation is about. */
data class ItemInfoParams(
    val itemType: String,
    val itemPrice: String?,
    val itemImage: String?,
    val itemName: String?,
    val itemIntegration: List<String>,
    val itemCategoryIds: List<String>,
    val itemOwnerId: String?,
    val itemOwnerType: String?,
    val itemCustomParameters: Map<String, String>?,
)
