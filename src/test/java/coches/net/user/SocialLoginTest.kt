/*
 * Signs up through Google with an e-mail new to the mock server and accepts the terms. It then
 * checks the registration request and that the alerts tab shows a signed-in user's empty state.
 */
package coches.net.user

import coches.net.R
import harness.AppHarness
import harness.tap
import harness.googleSignIn
import harness.tab
import harness.toggle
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
class SocialLoginTest {

    /** A Google account new to the site finishes its sign-up once the terms are accepted, and is signed in. */
    @Test
    fun signUpWithGoogle() = AppHarness().use { app ->
        app.googleSignIn("pablo@example.com") {
            app.toggle("Acepto las condiciones de uso y la política de privacidad")
            app.tap("Continuar")
        }
        // The sign-up is finished by a request carrying the new account's e-mail.
        assertTrue(app.server.requests.any { it.path == "/accounts.finalizeRegistration" && "pablo@example.com" in it.body })
        app.tab(R.id.nav_home)
        app.tab(R.id.nav_alerts)
        // When signed out, this tab asks the user to sign in (see LogoutTest), so the empty-alerts
        // message shows the user is signed in.
        assertTrue(app.texts().toString(), app.waitFor { "Todavía no tienes alertas. Guarda una búsqueda para recibir los anuncios nuevos." in app.texts() })
    }
}
