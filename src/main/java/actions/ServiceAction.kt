package actions

import com.fenlelia.motor.account.user.SocialLoginActivity
import com.fenlelia.motor.products.VisibilityProductsActivity
import filter.FilterState
import host.ScreenHost
import social.ContextBridge
import ui.visibleItems
import app.webview.WebViewViewModel
import java.util.concurrent.TimeUnit

/**
 * Same type-dispatch scheme as the other actions. Types outside 0 to 5 expect a ScreenHost.
 */
class ServiceAction<T>(val target: Any, val type: Int): () -> T {

    override fun invoke(): T {
        when (type) {
            0 -> (target as BaseComposeActivity).viewModel.onEvent(WebViewViewModel.Event.Loaded)
            1 -> g3.m_2.l(target as g3.A_2, "filters", false)
            2 -> {
                // Two 30-second settings are applied to a fresh builder before the instance is
                // constructed from it.
                val builder = (target as wt.a_2).a(ws.A_2.a_2::class, null, null) as ws.A_2.a_2
                val unit = TimeUnit.SECONDS
                builder.z = xs.c_2.b(30L, unit)
                builder.b(30L, unit)
                return ws.A_2(builder) as T
            }
            3 -> (target as VisibilityProductsActivity).finish()
            4 -> return visibleItems(target as FilterState) as T
            5 -> (target as SocialLoginActivity).viewModel.actions.send(ContextBridge.Back)

            else -> return tt.b_2.a(target as ScreenHost) as T
        }

        return Unit as T
    }
}
