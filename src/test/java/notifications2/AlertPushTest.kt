/*
 * Follows an alert-match push from the push service to the alert's matches screen. The message
 * data addresses user 501 and alert a-1, and a freshly created service handles it. The test waits
 * until the shadow notification manager holds a notification with the alert's title. It then
 * starts the intent saved in that notification's content PendingIntent and waits for the matches
 * request for that user and alert. Last, it checks that the current screen is AlertActivity and
 * waits for a matched ad's text.
 */
package notifications2

import android.app.NotificationManager
import coches.net.savedsearches.views.AlertActivity
import com.google.firebase.messaging.RemoteMessage
import com.oblera.knocker.android.KnockerMessagingService
import harness.AppHarness
import harness.signIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class AlertPushTest {

    /** An alert-match push for the signed-in user shows a notification; tapping it opens the alert's matches. */
    @Test
    fun anAlertMatchPushOpensTheAlertsMatches() = AppHarness().use { app ->
        app.signIn("ana@example.com", "ana12345")

        val push = RemoteMessage.Builder("fcm@example").setData(mapOf(
            "knocker_id" to "k-2", "userId" to "501", "type_value" to "alerts", "idAlert" to "a-1",
            "notificationTitle" to "Seat Ibiza hasta 15.000 €", "notificationContent" to "3 anuncios nuevos", "match_number" to "3",
        )).build()
        Robolectric.buildService(KnockerMessagingService::class.java).create().get().onMessageReceived(push)
        val notifications = shadowOf(app.app.getSystemService(NotificationManager::class.java))
        assertTrue(app.waitFor { notifications.allNotifications.any { it.extras.getString("android.title") == "Seat Ibiza hasta 15.000 €" } })

        // The notification is looked up again after the wait, because first throws when nothing
        // matches.
        val notification = notifications.allNotifications.first { it.extras.getString("android.title") == "Seat Ibiza hasta 15.000 €" }
        app.start(shadowOf(notification.contentIntent).savedIntent)
        // The list of requested paths is the assertion message, so a failure shows which requests
        // the app made instead.
        assertTrue(app.server.requests.map { it.path }.toString(), app.waitFor(8000) { app.server.requests.any { it.path == "/users/501/alerts/a-1/matches" } })
        assertTrue(app.current.javaClass.name, app.current is AlertActivity)
        assertTrue(app.texts().toString(), app.waitFor { "Seat Ibiza 1.0 TSI Style" in app.texts() })
    }
}
