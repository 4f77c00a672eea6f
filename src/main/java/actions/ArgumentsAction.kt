/*
 * Wraps a target object and an integer code as a no-argument function; invoking it casts the
 * target to the class that code expects and either acts on it or returns something read from it.
 * Codes 0, 2, 4, 5, 6 and 8 only act and then return Unit. Codes 1, 3, 7 and every other code
 * return Koin parameters, a Compose state value or a SharedPreferences instance. A target whose
 * runtime class does not match its code fails the cast with ClassCastException.
 */
package actions

import ad.detail.AdDetailFragment
import app.notifications.AlertOrigin
import android.content.Context
import coches.net.detail.screen.PrivateSellerScreen
import coches.net.user.detail.UserNotificationPreferencesActivity
import com.fenlelia.motor.common.webview.ui.InternalUrlActivity
import com.fenlelia.motor.products.VisibilityProductsActivity
import app.consent.DidomiConsentsManager
import contact.AdFavoriteState
import app.actions2.ContactFormFragment
import androidx.fragment.app.DialogFragment as ContactDelegate
import keywords.TitledKeywordsTarget
import app.webview.WebViewViewModel

class ArgumentsAction<T>(val target: Any, val type: Int): () -> T {

    override fun invoke(): T {
        when (type) {
            0 -> (target as InternalUrlActivity).viewModel.setState(WebViewViewModel.WebViewState.Loaded)
            1 -> {
                // Both the arguments bundle and its ARG_ORIGIN entry must be present, because the
                // !! below throws NullPointerException otherwise.
                val origin = (target as ContactFormFragment).arguments?.getParcelable<AdFavoriteState>("ARG_ORIGIN")
                return org.koin.core.parameter.parametersOf(origin!!) as T
            }
            2 -> {
                val viewModel = (target as AdDetailFragment).viewModel
                viewModel.tracker.trackCreateAlertCancel(AlertOrigin.CREATE_ALERT_FROM_DETAIL)
            }
            3 -> return (target as androidx.compose.runtime.State<Boolean>).value as T
            4 -> (target as ContactDelegate).dismiss()
            5 -> (target as VisibilityProductsActivity).presenter.load(target.adId)
            6 -> (target as TitledKeywordsTarget).reset()
            7 -> return (target as DidomiConsentsManager).application.getSharedPreferences("captaincrunch-hide-notice", Context.MODE_PRIVATE) as T
            8 -> (target as UserNotificationPreferencesActivity).finish()
            else -> return org.koin.core.parameter.parametersOf(target as PrivateSellerScreen) as T
        }

        return Unit as T
    }
}
