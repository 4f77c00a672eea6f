/*
 * Builds the payload that opens a chat about an ad: the logged user on one side, the seller on the
 * other, tagged with the ad id, the type "ad" and a subtype taken from the ad's chat status.
 */
package app.actions2

import app.model.LoggedUser
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationUserData
import model.AdDetail
import model.ChatStatus

object ConversationDataFactory {
    @JvmStatic
    fun buildConversationData(user: LoggedUser, ad: AdDetail): CreateConversationData {
        // The user's id becomes text. The seller side uses the seller's name as its identifier.
        val me = CreateConversationUserData(user.id.toString(), null, null)
        val other = CreateConversationUserData(ad.seller.name, null, null)
        // Example: Private with a null user id gives an empty subtype, and ProfessionalSeller with
        // id 42 gives "pro-42". Any other status throws.
        val subType = when (val seller = ad.chatStatus) {
            is ChatStatus.Private -> seller.privateUserId.orEmpty()
            is ChatStatus.ProfessionalSeller -> "pro-${seller.id}"
            else -> throw NoWhenBranchMatchedException()
        }
        return CreateConversationData(
            ad.id,
            "ad",
            subType,
            "",
            me,
            other
        )
    }
}
