/*
 * Dispatches on an integer code against a target: sets the web view state to Loaded, pops
 * navigation, closes an activity or the social login screen, or returns a configured OkHttp client
 * or a list's visible items.
 */
package actions

import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation.NavController
import app.ui.compose2.visibleItems
import coches.net.user.SocialLoginActivity
import com.fenlelia.motor.products.VisibilityProductsActivity
import app.webview.WebViewViewModel
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import socialLogin.SocialLoginEvent

/**
 * Same type-dispatch scheme as the other actions. Types outside 0 to 5 hand their target on as a
 * Koin parameter.
 */
class ServiceAction<T>(val target: Any, val type: Int): () -> T {

    override fun invoke(): T {
        when (type) {
            0 -> (target as BaseComposeActivity).viewModel.setState(WebViewViewModel.WebViewState.Loaded)
            // Pops back to the filters destination and keeps it on top, since inclusive is false.
            1 -> (target as NavController).popBackStack("filters", false)
            2 -> {
                // The builder comes from the Koin scope, so settings it already carries stay; only
                // the read and connect timeouts are set, each to 30 seconds.
                val builder = (target as Scope).get<OkHttpClient.Builder>(OkHttpClient.Builder::class, null, null)
                val unit = TimeUnit.SECONDS
                builder.readTimeout(30L, unit)
                builder.connectTimeout(30L, unit)
                return builder.build() as T
            }
            3 -> (target as VisibilityProductsActivity).finish()
            4 -> return (target as LazyListState).visibleItems() as T
            5 -> SocialLoginActivity.viewModelOf(target as SocialLoginActivity).onScreenEvent(SocialLoginEvent.Close)

            else -> return parametersOf(target) as T
        }

        return Unit as T
    }
}
