/*
 * Forwards fallback push messages to Braze's Firebase handler, but only when the generic message
 * is actually a Firebase RemoteMessage; any other type is dropped without notice.
 */
package notifications

import android.content.Context
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.oblera.knocker.android.FallbackNotificationHandler

class BrazeFallbackNotificationHandler : FallbackNotificationHandler {
    
    override fun <KnockerRemoteMessage> handleNotification(context: Context, remoteMessage: KnockerRemoteMessage, willKeep: Boolean) {
        if (remoteMessage is RemoteMessage) {
            BrazeFirebaseMessagingService.handleBrazeRemoteMessage(context, remoteMessage)
        }
    }

}
