/*
 * Fills in the dealer's e-mail form on ad 1001 and checks that the server's database holds exactly
 * one lead with every field entered. It then checks that the form's fragment is gone.
 */
package contact

import androidx.fragment.app.FragmentActivity
import harness.AppHarness
import harness.press
import harness.openAd
import harness.enter
import harness.tap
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
class EmailContactTest {
    /** The dealer's "Contactar" opens the e-mail form; what the user fills in reaches the dealer as a lead of the ad, and the form closes. */
    @Test
    fun emailFormSendsTheLead() = AppHarness().use { app ->
        app.openAd(1001)
        // dealerButton picks the Contactar in the dealer's block, not the one beside the price.
        app.press(app.dealerButton("Contactar"))
        app.enter("Nombre", "Pedro Ruiz")
        app.enter("Email", "pedro@example.com")
        app.enter("Teléfono", "644555666")
        app.enter("Escribe tu mensaje", "¿Sigue disponible?")
        // The tos control must be tapped before Contactar sends the form.
        app.tap("tos")
        app.tap("Contactar")
        // This waits for a lead to reach the server's database, then single requires exactly one.
        assertTrue(app.waitFor { app.server.db.records("lead").isNotEmpty() })
        val lead = app.server.db.records("lead").single().values
        // All five fields are compared in one list, so a failure shows every value at once.
        assertEquals(listOf("1001", "Pedro Ruiz", "pedro@example.com", "644555666", "¿Sigue disponible?"),
            listOf(lead["adId"], lead["name"], lead["email"], lead["phone"], lead["message"]))
        // The form is a fragment tagged contact-form, and the test ends once the fragment manager
        // no longer finds it.
        assertTrue(app.waitFor { (app.current as FragmentActivity).supportFragmentManager.findFragmentByTag("contact-form") == null })
    }
}
