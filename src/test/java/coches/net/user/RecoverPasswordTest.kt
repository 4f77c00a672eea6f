/*
 * Runs password recovery from the e-mail sign-in. It asks for the reset e-mail, opens the link the
 * mock server recorded for it, tries a mismatched pair of passwords and then a matching one. The
 * link is read from the server's database and opened, so the reset screen opens as a tapped link
 * would open it.
 */
package coches.net.user

import android.net.Uri
import harness.AppHarness
import harness.openSignIn
import harness.tap
import harness.enter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class RecoverPasswordTest {

    /**
     * The login's "forgotten password" sends the reset e-mail to the address typed; the e-mail's
     * link opens the reset screen, which says when the two passwords differ, and where the new
     * password is set.
     */
    @Test
    fun recoverThePassword() = AppHarness().use { app ->
        app.launch()
        app.openSignIn()
        app.tap("Acceder con email")
        app.follow()
        app.tap("¿Has olvidado tu contraseña?")
        app.enter("Email", "luis@example.com")
        app.tap("Enviar")
        app.follow(1500)
        // single fails unless exactly one reset request was made.
        val reset = app.server.requests.single { it.path == "/accounts.resetPassword" }
        assertTrue(reset.body, "luis@example.com" in reset.body)
        assertEquals("Te hemos enviado un email para cambiar tu contraseña", ShadowToast.getTextOfLatestToast())

        // Exactly one passwordResetEmail record must exist; its link value is cast to String and
        // opened as a URI.
        app.open(Uri.parse(app.server.db.records("passwordResetEmail").single().values["link"] as String))
        app.enter("Nueva contraseña", "luis54321")
        // luis12345 differs from luis54321, so saving must show the mismatch error.
        app.enter("Repite la contraseña", "luis12345")
        app.tap("Guardar contraseña")
        assertTrue(app.waitFor { "Las contraseñas no coinciden" in app.texts() })
        app.enter("Repite la contraseña", "luis54321")
        app.tap("Guardar contraseña")
        // The new password is sent by PUT to a path keyed by the e-mail, not by a user id.
        assertTrue(app.waitFor { app.server.requests.any { it.method == "PUT" && it.path == "/users/luis@example.com/password" && "luis54321" in it.body } })
        assertTrue(app.waitFor { ShadowToast.getTextOfLatestToast() == "Tu contraseña se ha cambiado" })
    }
}
