package push

import android.app.Application
import com.oblera.knocker.android.Knocker
import notifications.BrazeFallbackNotificationHandler
import notifications2.AlertNotificationHandler
import notifications2.MessagingNotificationHandler

/**
 * Push at start: Knocker's pushes go to the alert and chat handlers, any other push to Braze.
 */
class PushSetup(
    val application: Application,
    private val alertNotificationHandler: AlertNotificationHandler,
    private val messagingNotificationHandler: MessagingNotificationHandler,
) {
    fun initialize() {
        Knocker.addNotificationHandler(alertNotificationHandler)
        Knocker.addNotificationHandler(messagingNotificationHandler)
        Knocker.setFallbackNotificationHandler(BrazeFallbackNotificationHandler())
    }
}
