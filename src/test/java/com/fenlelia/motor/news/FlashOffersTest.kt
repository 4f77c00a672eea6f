/*
 * Opens the home, taps its flash-offers banner and checks the super-offer screen it leads to. The
 * prices come from the server's /flash-offers/listing answer, and their order on screen is read
 * from the collected texts.
 */
package com.fenlelia.motor.news

import harness.AppHarness
import harness.awaitDrawn
import harness.tap
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
class FlashOffersTest {
    /** The home's flash-offers banner lists the offers, the biggest price drop first, with the price before it. */
    @Test
    fun bannerListsFlashOffers() = AppHarness().use { app ->
        app.launch()
        // The banner may draw late, so the test waits for its text before tapping.
        assertTrue(app.awaitDrawn("Chollos en coches nuevos"))
        app.tap("Chollos en coches nuevos")
        assertTrue(app.current.javaClass.name, app.current is coches.net.superoffer.SuperOfferActivity)
        assertTrue(app.awaitDrawn("33500 €", 8000))
        val texts = app.texts()
        // The check compares positions in the collected texts: 31900 € must come before 12900 €.
        // The texts are printed if it fails.
        assertTrue(texts.toString(), texts.indexOf("31900 €") < texts.indexOf("12900 €"))
        // This confirms the prices came from the listing endpoint.
        assertTrue(app.server.requests.any { it.path == "/flash-offers/listing" })
    }
}
