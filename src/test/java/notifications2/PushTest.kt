/*
 * Checks that a chat push for the signed-in user posts a notification titled with the sender's
 * name and that opening it shows the conversation. The message data addresses user 501 for
 * conversation c-1, and a messaging service built through Robolectric handles it directly. The
 * test finds the notification by its title, starts the intent it carries, and waits up to 8
 * seconds for a message text that differs from the push's content, so the push text showing alone
 * does not satisfy the wait.
 */
package notifications2

import android.app.NotificationManager
import coches.net.R
import com.google.firebase.messaging.RemoteMessage
import com.oblera.knocker.android.KnockerMessagingService
import harness.AppHarness
import harness.signIn
import harness.tap
import harness.tab
import harness.enter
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
class PushTest {

    /** A chat push for the signed-in user shows a notification; tapping it opens the conversation. */
    @Test
    fun aChatMessagePushOpensItsConversation() = AppHarness().use { app ->
        app.signIn("ana@example.com", "ana12345")

        val push = RemoteMessage.Builder("fcm@example").setData(mapOf(
            "knocker_id" to "k-1", "userId" to "501", "content" to "Podemos reservarte una prueba el sábado por la mañana.",
            "type_value" to "messages", "toUserId" to "501", "fromUserName" to "Autos Sol", "conversationId" to "c-1", "messageId" to "m-3",
        )).build()
        Robolectric.buildService(KnockerMessagingService::class.java).create().get().onMessageReceived(push)
        val notifications = shadowOf(app.app.getSystemService(NotificationManager::class.java))
        assertTrue(app.waitFor { notifications.allNotifications.any { it.extras.getString("android.title") == "Autos Sol" } })

        val notification = notifications.allNotifications.first { it.extras.getString("android.title") == "Autos Sol" }
        // savedIntent is the Intent wrapped by the notification's PendingIntent; it is started
        // through the harness instead of firing the PendingIntent.
        app.start(shadowOf(notification.contentIntent).savedIntent)
        assertTrue(app.current.javaClass.name + app.texts(), app.waitFor(8000) { "Hola Ana, sí, sigue disponible. ¿Quieres venir a verlo?" in app.texts() })
    }
}
