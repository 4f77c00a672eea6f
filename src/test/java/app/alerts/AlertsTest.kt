package app.alerts

import coches.net.R
import harness.AppHarness
import harness.signInWithEmail
import harness.openSignIn
import harness.tab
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
class AlertsTest {

    /** The alerts tab asks to sign in; after signing in there, it lists the user's alerts from the server. */
    @Test
    fun signInFromAlertsTabListsTheUsersAlerts() = AppHarness().use { app ->
        app.launch()
        app.tab(R.id.nav_alerts)
        assertTrue(app.texts().toString(), app.waitFor { "Inicia sesión para ver tus alertas" in app.texts() })
        app.openSignIn()
        app.signInWithEmail("ana@example.com", "ana12345")
        // Back on the main screen, the alerts section opens again, now for the signed-in user.
        app.tab(R.id.nav_home)
        app.tab(R.id.nav_alerts)
        assertTrue(app.texts().toString(), app.waitFor(8000) { "Seat Ibiza hasta 15.000 €" in app.texts() })
        assertTrue(app.server.requests.any { it.path == "/users/501/alerts" })
    }
}
