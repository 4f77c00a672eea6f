/*
 * Runs one of three actions chosen by kind. Kind 0 passes the filter state's typeConnectors
 * fieldId to m_2.j, and kind 1 runs the chat view model's pending action. Any other kind handles
 * the reservation button: it tracks an event, then opens email validation or login, and dismisses
 * the fragment.
 */
package app.filter.ui2

import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import app.tracking2.AnalyticsTracker
import app.tracking2.ReservationEvent
import app.ui.checkout.ReservationFragment
import chat.ChatLaunchBlock
import chat.ChatViewModel
import coches.net.detail.reservation.ui.ValidationEmailActivity
import com.fenlelia.motor.features.addetail.AddDetailResources
import com.fenlelia.motor.mobilityServices.ui.filter.FilterActivity
import cs.E_2
import cs.f_2
import g3.m_2
import h.c_2
import payment.PaymentMethod

// Shared callback; `kind` selects which of the bundled actions runs.
class ActionCallback(val kind: Int, val first: Any, val second: Any) :
    () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val requestCode = FilterActivity.requestCode
                val route = (second as FilterState).typeConnectors.fieldId
                m_2.j(first as m_2, route)
            }
            1 -> {
                val chatViewModel = first as ChatViewModel
                // If the view model is not ready, a ChatLaunchBlock for it is handed to f_2.c
                // together with second instead.
                if (chatViewModel.isReady()) {
                    chatViewModel.pendingAction.execute()
                } else {
                    val launchBlock = ChatLaunchBlock(chatViewModel, null)
                    f_2.c(second as E_2, null, null, launchBlock, 3)
                }
            }
            else -> {
                val fragment = first as ReservationFragment
                var services = fragment.services
                // The tracking event is sent only when services is set, but the later !! read
                // requires services to be non-null.
                if (services != null) {
                    val adId = fragment.adId()
                    val analytics: AnalyticsTracker = services.tracker
                    analytics.dispatcher.track(ReservationEvent(adId, "rapidpay"))
                }
                services = fragment.services
                val checkedServices = services!!
                // A logged-in user goes to ValidationEmailActivity with the ad id as the ad_id
                // extra. Otherwise login opens with the reservation login message and the
                // fragment's result launcher.
                if (checkedServices.session.isLoggedIn()) {
                    val intent = Intent((second as ComposeView).context, ValidationEmailActivity::class.java)
                    intent.putExtra("ad_id", fragment.adId())
                    fragment.startActivity(intent)
                } else {
                    val loginServices = fragment.services
                    if (loginServices != null) {
                        val resultLauncher: c_2<Intent> = fragment.resultLauncher
                        val message_reservation_login = AddDetailResources.string.message_reservation_login
                        val paymentMethod = PaymentMethod.DEFAULT
                        loginServices.login.open(message_reservation_login, resultLauncher)
                    }
                }
                // The fragment is dismissed after either branch.
                fragment.dismiss()
            }
        }
    }
}
