/*
 * Turns on the e-mail bulletin from the notification preferences, then checks the confirmation and
 * the consents request.
 */
package coches.net.user.detail

import harness.AppHarness
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class NotificationPreferencesTest {

    /** The home menu's "Notificaciones" opens the notification preferences; subscribing to the e-mail bulletin is saved for the user. */
    @Test
    fun subscribeToTheBulletin() = AppHarness().use { app ->
        app.turnOn("Boletín por email", "Notificaciones")
        // The confirmation is awaited before the request is read.
        assertTrue(app.texts().toString(), app.waitFor { "Te has suscrito al boletín" in app.texts() })
        // Exactly one PUT to user 501's consents must have been sent.
        val put = app.server.requests.single { it.method == "PUT" && it.path == "/users/501/consents" }
        // Spaces are removed first, so "email_news": true and "email_news":true both match.
        assertTrue(put.body, put.body.replace(" ", "").contains("\"email_news\":true"))
    }
}
