package app.filter.ui2

import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import app.navigation2.AnalyticsTracker
import app.tracking2.ReservationEvent
import app.ui.checkout.ReservationFragment
import chat.ChatLaunchBlock
import chat.ChatViewModel
import coches.net.detail.reservation.ui.ValidationEmailActivity
import com.fenlelia.motor.features.addetail.AddDetailResources
import com.fenlelia.motor.mobilityServices.ui.filter.FilterActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.navigation.NavController
import androidx.activity.result.ActivityResultLauncher
import payment.PaymentMethod

// Shared callback; `kind` selects which of the bundled actions runs.
class ActionCallback(val kind: Int, val first: Any, val second: Any) :
    () -> Unit {
    /**
     * The casts below depend on kind: 0 needs a NavController and a FilterState, 1 a ChatViewModel and a
     * CoroutineScope, and any other value a ReservationFragment and a ComposeView. A mismatch throws
     * ClassCastException.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val requestCode = FilterActivity.requestCode
                val route = (second as FilterState).typeConnectors.fieldId
                (first as NavController).navigate(route)
            }
            1 -> {
                val chatViewModel = first as ChatViewModel
                // When the view model is ready, its pending action runs at once. Otherwise a
                // ChatLaunchBlock is launched in the scope.
                if (chatViewModel.isReady()) {
                    chatViewModel.pendingAction.execute()
                } else {
                    val launchBlock = ChatLaunchBlock(chatViewModel, null)
                    (second as CoroutineScope).launch(block = launchBlock)
                }
            }
            else -> {
                val fragment = first as ReservationFragment
                var services = fragment.services
                // Tracking is skipped when the fragment has no services.
                if (services != null) {
                    val adId = fragment.adId()
                    val analytics: AnalyticsTracker = services.tracker
                    analytics.dispatcher.track(ReservationEvent(adId, "rapidpay"))
                }
                services = fragment.services
                // From here on services is required, and the `!!` throws if it is null.
                val checkedServices = services!!
                if (checkedServices.session.isLoggedIn()) {
                    val intent = Intent((second as ComposeView).context, ValidationEmailActivity::class.java)
                    intent.putExtra("ad_id", fragment.adId())
                    fragment.startActivity(intent)
                } else {
                    val loginServices = fragment.services
                    if (loginServices != null) {
                        val resultLauncher: ActivityResultLauncher<Intent> = fragment.resultLauncher
                        val message_reservation_login = AddDetailResources.string.message_reservation_login
                        val paymentMethod = PaymentMethod.DEFAULT
                        loginServices.login.open(message_reservation_login, resultLauncher)
                    }
                }
                // The fragment is dismissed on both the logged-in path and the login path.
                fragment.dismiss()
            }
        }
    }
}
