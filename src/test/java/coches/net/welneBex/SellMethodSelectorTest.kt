/*
 * Checks both ways to a dealer sale. The home's card for the user's published ad opens the offer
 * screen bound to that ad's auction. My ads' sell button asks how to sell, and its dealer choice
 * opens the standalone offer screen. The screen is set 2000dp tall here, unlike the 760dp of most
 * tests.
 */
package coches.net.welneBex

import coches.net.R
import harness.myAds
import com.fenlelia.motor.talrador.StandaloneTalraDorActivity
import com.fenlelia.motor.talrador.braletix.BraleTixActivity
import harness.AppHarness
import harness.awaitDrawn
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
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class SellMethodSelectorTest {

    /** Home offers to sell the user's published ad to a dealer, asking for the vehicle with the ad's offer; selling from my ads asks how, and the dealer way opens the instant offer. */
    @Test
    fun choosesToSellToADealer() = AppHarness().use { app ->
        app.myAds()
        app.tab(R.id.nav_home)
        // The dealer card must be drawn, and the same screen must also name the ad it offers to
        // sell.
        assertTrue(app.texts().toString(), app.awaitDrawn("Vende tu vehículo a un profesional") && "Volkswagen T-Roc 1.0 TSI Advance" in app.texts())
        app.tap("Recibir oferta")
        // The offer screen's view model must carry the auction id built from ad 1004,
        // auction-1004.
        assertEquals("auction-1004", (app.current as BraleTixActivity).viewModel.talraDor.offerId)
        // A plate of 12AB and 500 km are entered, and Continuar must reject both, showing the two
        // errors at once.
        app.enter("Matrícula", "12AB")
        app.enter("Kilómetros", "500")
        app.tap("Continuar")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Matrícula no válida", "Kilómetros no válidos")))
        // Back returns to the home before my ads is opened from the tab bar.
        app.back()
        app.tab(R.id.nav_myads)
        app.tap("Vender un vehículo")
        assertTrue(app.texts().containsAll(listOf("Publicar un anuncio", "Venderlo ya a un concesionario")))
        app.tap("Venderlo ya a un concesionario")
        assertEquals(StandaloneTalraDorActivity::class.java, app.current.javaClass)
    }
}
