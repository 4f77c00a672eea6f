/*
 * Routes reservation and transaction links from a conversation to dialogs. Buyer reservation URLs
 * open a conditions dialog, or for the more action they track a flujo flow event and show the
 * reservation fragment. Buyer and seller transaction URLs open a conversation dialog for the
 * request's conversation id. The context must be a FragmentActivity and the url must not be null.
 */
package app.reservation2

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.tracking2.AnalyticsTracker
import app.tracking2.FlowEvent
import app.ui.checkout.ConditionsDialog
import app.ui.checkout.ReservationFragment
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import dialogs.ConversationDialog
import integration.presenter.HttpClientFactory

internal class ReservationFlowIntegration(
    val reservationTracker: AnalyticsTracker
) : HttpClientFactory {

    override fun handle(
        context: Context,
        integrationName: String,
        url: String?,
        integrationCallback: String,
        conversationRequest: ConversationRequest?
    ) {
        // The !! throws on a null url, whereas the buyer integration returns early in that case.
        val url = url!!
        // Paths are checked with contains in this order, so a URL that holds both
        // /reservation/buyer and a transaction path takes the reservation branch.
        if (url.contains("/reservation/buyer")) {
            if (url.contains("action=conditions")) {
                ConditionsDialog()
                    .show((context as FragmentActivity).supportFragmentManager, "")
            } else if (url.contains("action=more")) {
                val itemId: String = conversationRequest?.itemId ?: ""
                val id: String = itemId
                val name: String = "flujo"

                val event = FlowEvent(name, id)

                reservationTracker.tracker.track(event)

                val activity = context as FragmentActivity
                val supportFragmentManager = activity.supportFragmentManager
                // Checking for a fragment already added under TAG keeps a second reservation
                // fragment from being shown on top of the first.
                if (supportFragmentManager.findFragmentByTag("TAG") == null) {
                    ReservationFragment().apply {
                        adId = itemId
                    }.show(supportFragmentManager, "TAG")
                }

            }
        }else if (url.contains("/transaction/buyer")) {
            // Both branches here, like the seller ones below, build the same conversation dialog,
            // so listed and unlisted actions behave alike, and a missing conversation id becomes
            // an empty string.
            if (url.contains("action=check-incidents") ||
                url.contains("action=confirm-price-agreed") ||
                url.contains("action=verify-identity") ||
                url.contains("action=vehicle-ko-reasons") ||
                url.contains("action=check-documents")) {
                ConversationDialog(
                    conversationId = conversationRequest?.conversationId ?: ""
                ).show((context as FragmentActivity).supportFragmentManager, "")
            }else {
                ConversationDialog(
                    conversationId = conversationRequest?.conversationId ?: ""
                ).show((context as FragmentActivity).supportFragmentManager, "")
            }
        }else if (url.contains("/transaction/seller")) {
            if (url.contains("action=discover") ||
                url.contains("action=inform-price-agreed") ||
                url.contains("action=verify-identity")) {
                ConversationDialog(
                    conversationId = conversationRequest?.conversationId ?: ""
                ).show((context as FragmentActivity).supportFragmentManager, "")
            }else {
                ConversationDialog(
                    conversationId = conversationRequest?.conversationId ?: ""
                ).show((context as FragmentActivity).supportFragmentManager, "")
            }
        }
    }
}
