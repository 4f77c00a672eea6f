/*
 * Signs in with a Google account whose e-mail already has an account and links the two with that
 * account's password. It then checks the single link request and the screen reached.
 */
package coches.net.user

import harness.AppHarness
import harness.tap
import harness.enter
import harness.googleSignIn
import org.junit.Assert.assertEquals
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
class LinkAccountsTest {

    /** A Google account whose e-mail already has an account is linked to it with that account's password. */
    @Test
    fun linkGoogleToTheAccount() = AppHarness().use { app ->
        app.googleSignIn("ana@example.com") {
            app.enter("Contraseña", "ana12345")
            app.tap("Vincular cuentas")
        }
        // single fails unless exactly one link request was made.
        val request = app.server.requests.single { it.path == "/accounts.linkAccounts" }
        // The request carries both the e-mail and the password typed.
        assertTrue(request.body, "ana@example.com" in request.body && "ana12345" in request.body)
        // The flow ends on the main activity.
        assertEquals("coches.net.PrincipalActivity", app.current.javaClass.name)
    }
}
