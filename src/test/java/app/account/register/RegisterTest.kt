/*
 * Walks the sign-up form, opened from the sign-in screen, through its refusals in order: first a
 * missing name, then terms not yet accepted, then a full submission. Each tap of "Crear cuenta"
 * must stop at the next missing piece, so the taps can't be reordered. The test then checks that
 * the stub server got one registration with the typed email and name, and that the closing toast
 * asks the user to activate the account.
 */
package app.account.register

import harness.AppHarness
import harness.openSignIn
import harness.tap
import harness.toggle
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
class RegisterTest {

    /**
     * The sign-up form, reached from the alerts tab's sign-in, asks for the name under its field and
     * for the terms, then makes the account with what the user typed.
     */
    @Test
    fun signUpMakesTheAccount() = AppHarness().use { app ->
        app.launch()
        app.openSignIn()
        app.tap("Crear cuenta")
        app.enter("Email", "pedro@example.com")
        app.enter("Contraseña", "pedro12345")
        app.tap("Crear cuenta")
        assertTrue(app.waitFor { "Introduce tu nombre" in app.texts() })
        app.enter("Nombre", "Pedro")
        app.tap("Crear cuenta")
        assertTrue(app.waitFor { ShadowToast.getTextOfLatestToast() == "Debes aceptar las condiciones de uso" })
        app.toggle("Acepto las condiciones de uso y la política de privacidad")
        app.tap("Crear cuenta")
        app.follow(2000)
        // single fails on zero or several matches, so the two refused taps must not have sent a
        // registration.
        val register = app.server.requests.single { it.path == "/accounts.register" }
        assertTrue(register.body, "pedro@example.com" in register.body && "Pedro" in register.body)
        assertEquals("Cuenta creada: revisa tu email para activarla", ShadowToast.getTextOfLatestToast())
    }
}
