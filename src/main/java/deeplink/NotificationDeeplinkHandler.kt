package deeplink

import android.content.Context
import android.content.Intent
import coches.net.deeplinking.views.DeepLinkingDispatcherActivity
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.actions.UriAction

/** Opens the links of Braze's pushes and in-app messages through the app's deep link dispatcher. */
class NotificationDeeplinkHandler : BrazeDeeplinkHandler() {
    override fun gotoUri(context: Context, uriAction: UriAction) {
        val intent = Intent(Intent.ACTION_VIEW, uriAction.uri, context, DeepLinkingDispatcherActivity::class.java)
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(uriAction.extras))
    }
}
