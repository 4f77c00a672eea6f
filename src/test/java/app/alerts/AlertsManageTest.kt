/*
 * Signs in, reaches the alerts tab, changes the first card's frequency through its menu, and then
 * opens that card. The test checks that the PATCH for alert a-1 carries DAILY and that the list
 * updates in place, before following the card into its matches screen.
 */
package app.alerts

import coches.net.R
import coches.net.savedsearches.views.AlertActivity
import harness.AppHarness
import harness.signIn
import harness.animationsOff
import harness.tap
import harness.tab
import harness.enter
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
class AlertsManageTest {

    /** From an alert card's menu the alert becomes daily on the server and in the list; the card opens its matches. */
    @Test
    fun changeFrequencyFromCardMenuThenSeeMatches() = AppHarness().use { app ->
        app.animationsOff()
        app.signIn("ana@example.com", "ana12345")
        // Going home and back to alerts reopens the section, now for the signed-in user.
        app.tab(R.id.nav_home)
        app.tab(R.id.nav_alerts)
        assertTrue(app.texts().toString(), app.waitFor(8000) { "Seat Ibiza hasta 15.000 €" in app.texts() })
        // There are two immediate alerts at the start; after the change, exactly one must remain.
        assertTrue(app.texts().toString(), app.texts().count { it == "Inmediata" } == 2)
        app.tap("Opciones de la alerta") // the first card's menu: Seat Ibiza's
        app.tap("Frecuencia de la alerta")
        app.tap("Diaria")
        app.tap("Guardar cambios")
        // The path ties the first card, Seat Ibiza's, to the id a-1.
        assertTrue(app.server.requests.toString(), app.waitFor { app.server.requests.any { it.method == "PATCH" && it.path == "/users/501/alerts/a-1" && it.body.contains("DAILY") } })
        assertTrue(app.texts().toString(), app.waitFor { "Diaria" in app.texts() && app.texts().count { it == "Inmediata" } == 1 })
        app.tap("Seat Ibiza hasta 15.000 €")
        assertTrue(app.current is AlertActivity)
        assertTrue(app.texts().toString(), app.waitFor { "Seat Ibiza 1.0 TSI Style" in app.texts() })
        // The matches come from the alert's own path, a-1, the id the PATCH above was sent to.
        assertTrue(app.server.requests.any { it.path == "/users/501/alerts/a-1/matches" })
    }
}
