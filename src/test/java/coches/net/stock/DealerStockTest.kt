/*
 * Opens ad 1001, taps its dealer's name, and checks the dealer page's texts and the request for
 * dealer 301's ads.
 */
package coches.net.stock

import coches.net.stock.views.ProfessionalStockActivity
import harness.AppHarness
import harness.openAd
import harness.tap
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
class DealerStockTest {

    /** The dealer's name on a dealer's ad opens the dealer's page: its address, description and its ads. */
    @Test
    fun dealerOfAnAdShowsItsPageAndStock() = AppHarness().use { app ->
        app.openAd(1001)
        assertTrue(app.texts().toString(), app.waitFor(10000) { "Autos Castellana" in app.texts() })
        app.tap("Autos Castellana")
        app.follow(2000)
        // If another activity is current, the message names it.
        assertTrue(app.current.javaClass.name, app.current is ProfessionalStockActivity)
        // The count and one ad are awaited, so the texts on the next line are checked only once,
        // without waiting.
        assertTrue(app.texts().toString(), app.waitFor { "5 anuncios" in app.texts() && "Volkswagen Golf 2.0 TDI Life" in app.texts() })
        assertTrue(app.texts().containsAll(listOf("Paseo de la Castellana 200 28046 Madrid", "Toyota C-HR 180H Advance", "29.900 €")))
        // The page's ads come from this request for dealer 301.
        assertTrue(app.server.requests.any { it.path == "/dealers/301/ads" })
    }
}
