package app.actions2

import app.model.LoggedUser
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import model.AdDetail

/** Opens the chat about an ad and the payment of its reservation; [ActivityConversationNavigator] does it. */
interface ConversationNavigator {
    /** The chat of [user] with the seller of [ad]. */
    fun startConversation(user: LoggedUser, ad: AdDetail)

    fun openConversation(data: CreateConversationData)

    fun openReservationPayment(conversationData: CreateConversationData, adId: String, reservationId: String)
}
