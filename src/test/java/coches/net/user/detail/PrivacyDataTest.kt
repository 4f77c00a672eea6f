/*
 * Drives a signed-in user's privacy preferences through a Robolectric run of the app. A copy of
 * the data is requested twice, then the account is deleted and the signed-out state is checked.
 * Each step taps a visible label through the harness. Each assert checks either the texts on
 * screen or the requests the harness's server recorded, and where it gives a message, the
 * on-screen texts are that failure message.
 */
package coches.net.user.detail

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import coches.net.R
import harness.AppHarness
import harness.openSettings
import harness.signIn
import harness.tab
import harness.tap
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class PrivacyDataTest {

    /** In the privacy preferences, a copy of the data is asked for (then again), and the account is deleted once confirmed: the session ends. */
    @Test
    fun copyTheDataThenDeleteTheAccount() = AppHarness().use { app ->
        app.signIn("luis@example.com", "luis12345")
        app.openSettings("Privacidad")
        app.tap("Pedir una copia de mis datos")
        assertTrue(app.texts().toString(), app.waitFor { "Estamos preparando tus datos" in app.texts() })
        // A second request for a copy must be answered with a notice of the earlier one, counted
        // in days ("hace 0 días"), so it only works after the first request above.
        app.tap("Pedir una copia de mis datos")
        assertTrue(app.texts().toString(), app.waitFor(8000) { "Ya pediste una copia de tus datos hace 0 días" in app.texts() })

        app.tap("Eliminar mi cuenta")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The deletion is checked by the DELETE call for user 502 that the server recorded, not
        // only by what the screen says.
        assertTrue(app.waitFor { app.server.requests.any { it.method == "DELETE" && it.path == "/user/502" } })
        assertTrue(app.texts().toString(), app.waitFor { "Hemos recibido tu solicitud para eliminar la cuenta" in app.texts() })
        // Finishing the current screen and following on lets the alerts tab be checked afterwards;
        // it shows the sign-in prompt only if the session ended with the deletion.
        app.current.finish()
        app.follow()
        app.tab(R.id.nav_alerts)
        assertTrue(app.texts().toString(), app.waitFor { "Inicia sesión para ver tus alertas" in app.texts() })
    }
}
