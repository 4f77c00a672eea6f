/*
 * Checks that an alert push lacking a key produces no notification and does not crash the push
 * service. The data is that of AlertPushTest's push without match_number, under its own
 * knocker_id. The service is built through Robolectric and given the message directly, so an
 * exception thrown while handling it fails the test. The notification manager's shadow is then
 * searched for the alert's title.
 */
package notifications2

import android.app.NotificationManager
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
class AlertPushMissingKeyTest {

    /** An alert push lacking one of its keys is dropped; it doesn't crash the push service. */
    @Test
    fun anAlertPushLackingAKeyIsDropped() = AppHarness().use { app ->
        app.signIn("ana@example.com", "ana12345")

        val push = RemoteMessage.Builder("fcm@example").setData(mapOf(
            "knocker_id" to "k-3", "userId" to "501", "type_value" to "alerts", "idAlert" to "a-1",
            "notificationTitle" to "Seat Ibiza hasta 15.000 €", "notificationContent" to "3 anuncios nuevos",
        )).build()
        // create() runs the service's onCreate before onMessageReceived is called on it.
        Robolectric.buildService(KnockerMessagingService::class.java).create().get().onMessageReceived(push)
        val notifications = shadowOf(app.app.getSystemService(NotificationManager::class.java))
        assertTrue(notifications.allNotifications.none { it.extras.getString("android.title") == "Seat Ibiza hasta 15.000 €" })
    }
}
