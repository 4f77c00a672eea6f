/*
 * Type-dispatched action that sets the web view to Loading, fires a string callback, raises a
 * Compose flag, switches the survey to its loading view, or packs account-linking data into Koin
 * parameters.
 */
package actions

import android.view.View
import androidx.compose.runtime.MutableState
import coches.net.accountAdList.SurveyActivity
import com.fenlelia.motor.account.user.SocialLoginLinkAccountsActivity
import app.webview.WebViewViewModel
import org.koin.core.parameter.parametersOf

class ViewAction<T>(val target: Any, val type: Int): () -> T? {

    override fun invoke(): T? {
        when (type) {
            0 -> (target as BaseComposeActivity).viewModel.setState(WebViewViewModel.WebViewState.Loading)
            1 -> (target as(String) -> Unit).invoke("")
            2 -> (target as MutableState<Boolean>).value = true
            3 -> {
                target as SurveyActivity
                // The loading view and the web view are toggled together, so these two are never
                // both visible.
                target.bindings.loading.visibility = View.VISIBLE
                target.bindings.webview.visibility = View.GONE
            } else -> {
                target as SocialLoginLinkAccountsActivity
                // Position matters to the consumer: regToken is the first parameter and email the
                // second.
                return parametersOf(target.regToken, target.email) as T
            }
        }
        return Unit as T
    }
}
