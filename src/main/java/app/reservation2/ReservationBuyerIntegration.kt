/*
 * Handles buyer reservation links from a conversation. Confirm or pay actions open a reservation
 * dialog, and cancel or doNotPay actions open the OnKmCallback dialog. Both read the reservation
 * id from the URL and the item id from the request, falling back to empty strings, and both need
 * the context to be a FragmentActivity.
 */
package app.reservation2

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import dialogs.OnKmCallback
import dialogs.ReservationDialogs
import integration.presenter.ApiConfig

class ReservationBuyerIntegration : ApiConfig {
    override fun handle(
        context: Context,
        integrationName: String,
        url: String?,
        integrationCallback: String,
        conversationRequest: ConversationRequest?
    ) {
        // A null url fails this check, so the handler returns before any action is tested.
        val urlIsBuyer = url?.contains("/reservation/buyer") == true
        if (!urlIsBuyer) {return}
        if (url?.contains("action=confirm") == true ||
            url?.contains("action=pay") == true) {
            val reservationId = extractReservationId(url ?: "")
            val itemId = conversationRequest?.itemId ?: ""
            val activity = context as FragmentActivity
            ReservationDialogs.create(itemId, reservationId, source = false)
                .show(activity.supportFragmentManager, "")
        }else if (url?.contains("action=cancel") == true ||
            url?.contains("action=doNotPay") == true) {
            val reservationId = extractReservationId(url ?: "")
            val itemId = conversationRequest?.itemId ?: ""
            val activity = context as FragmentActivity
            OnKmCallback().apply {
                this.reservationId = reservationId
                this.adId = itemId
            }.show(activity.supportFragmentManager, "")
        }
    }

    companion object {
        /**
         * Captures the text after reservationId= up to the next ampersand, so
         * ...?reservationId=42&action=pay gives 42, and a URL with no match gives an empty string.
         */
        fun extractReservationId(url: String): String {
            val regex = Regex("reservationId=([^&]+)")
            val matchResult = regex.find(url)
            return matchResult?.groupValues?.get(1) ?: ""
        }
    }
}
