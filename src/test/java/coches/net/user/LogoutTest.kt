package coches.net.user

import android.net.Uri
import coches.net.R
import harness.AppHarness
import harness.openSignIn
import harness.enter
import harness.tap
import harness.tab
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
class LogoutTest {

    /**
     * Signing out from the profile closes it; the alerts tab then asks to sign in again. Signed in
     * again, the logout link does the same and opens the home.
     */
    @Test
    fun logOut() = AppHarness().use { app ->
        app.openProfile()
        app.tap("Cerrar sesión")
        assertEquals("coches.net.PrincipalActivity", app.current.javaClass.name)
        app.tab(R.id.nav_alerts)
        assertTrue(app.texts().toString(), app.waitFor { "Inicia sesión para ver tus alertas" in app.texts() })
        // Signed in again (the push onboarding shows only after the first sign-in).
        app.openSignIn()
        app.tap("Acceder con email")
        app.follow()
        app.enter("Email", "ana@example.com")
        app.enter("Contraseña", "ana12345")
        app.tap("Iniciar sesión")
        assertTrue(app.texts().toString(), app.waitFor { "Seat Ibiza hasta 15.000 €" in app.texts() })
        val signedIn = app.current
        app.open(Uri.parse("android-app://wheels.example/app/logout"))
        assertTrue(app.current !== signedIn && app.current.javaClass.name == "coches.net.PrincipalActivity")
        app.tab(R.id.nav_alerts)
        assertTrue(app.texts().toString(), app.waitFor { "Inicia sesión para ver tus alertas" in app.texts() })
    }
}
