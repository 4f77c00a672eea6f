/*
 * Opens messaging screens from a held Activity. startConversation builds conversation data from
 * the logged user and the ad, then goes through openConversation, which puts that data into an
 * Intent extra for the conversation screen. Reservation payment launches its own activity, passing
 * the ad and reservation ids.
 */
package app.actions2

import app.model.LoggedUser
import android.app.Activity
import android.content.Intent
import com.fenlelia.securepayment.buyeroffer.ui.ReservationLegalActivity as ReservationPaymentActivity
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.ui.ConversationActivity
import model.AdDetail

class ActivityConversationNavigator(
    @JvmField val activity: Activity
) : ConversationNavigator {

    override fun startConversation(
        user: LoggedUser,
        ad: AdDetail
    ) {
        val conversationData = ConversationDataFactory.buildConversationData(
            user = user,
            ad = ad
        )
        openConversation(conversationData)
    }

    override fun openConversation(
        data: CreateConversationData
    ) {
        val intent = Intent(activity, ConversationActivity::class.java)
        // The data travels inside the Intent, so this putExtra overload needs a Parcelable or
        // Serializable value, and the receiving screen must read the same key.
        intent.putExtra("CREATE_CONVERSATION_DATA", data)
        activity.startActivity(intent)
    }

    override fun openReservationPayment(
        conversationData: CreateConversationData,
        adId: String,
        reservationId: String
    ) {
        val intent = Intent(activity, ReservationPaymentActivity::class.java)
        // The ad and reservation ids travel under these two keys.
        intent.putExtra("ad_id", adId)
        intent.putExtra("reservation_id", reservationId)
        activity.startActivity(intent)
    }
}
