package notifications2

import notifications.Analytics2
import android.content.Context
import com.oblera.knocker.android.KnockerNotificationHandler
import com.oblera.knocker.android.model.KnockerNotification
import app.notification2.NotificationSavedSearchDTO
import app.domain.models.LoggedUserAgent

class AlertNotificationHandler(
    private val context: Context,
    private val loggedUserAgent: LoggedUserAgent
) : KnockerNotificationHandler {

    override fun handleNotificationReceived(
        context: Context,
        message: KnockerNotification,
        foreground: Boolean
    ) {
        // Only pushes whose type_value is exactly "alerts" are handled; all others are ignored.
        if (message.data["type_value"] == "alerts") {
            val newsFilter = loggedUserAgent.loggedUser()
            // With no news filter present there is no user to compare against, so the alert is
            // dropped.
            if (newsFilter.isPresent) {
                // Only alerts addressed to the signed-in user are stored, using the handler's own context
                if (message.userId == newsFilter.get().user.id.toString()) {
                    val alerts = Analytics2(this.context)
                    val notificationId = message.notificationId
                    // A missing key returns early, so an alert push lacking any of these
                    // four keys is never stored.
                    val idAlert = message.data["idAlert"] ?: return
                    val title = message.data["notificationTitle"] ?: return
                    val content = message.data["notificationContent"] ?: return
                    val matchNumber = message.data["match_number"] ?: return
                    alerts.add(NotificationSavedSearchDTO(notificationId, title, content, idAlert, matchNumber))
                }
            }
        }
    }
}
