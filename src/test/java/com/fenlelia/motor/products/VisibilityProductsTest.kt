/*
 * Opens my ads, boosts one ad and checks two things: the backend's products request carries the ad
 * and the user, and with no product offered for sale the screen says none are available and no
 * payment-gateway call follows.
 */
package com.fenlelia.motor.products

import harness.myAds
import harness.AppHarness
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
class VisibilityProductsTest {

    /** Boosting an ad lists the backend's visibility products as the store sells them: the store sells none here, so nothing is bought. */
    @Test
    fun boostingFindsNoProductForSale() = AppHarness().use { app ->
        app.myAds()
        app.tap("Destacar")
        assertTrue(app.texts().toString(), app.waitFor { "Productos no disponibles" in app.texts() })
        // single fails if the products were requested zero times or more than once.
        val products = app.server.requests.single { it.path == "/v2/products" }
        // The store key is dropped before comparing, so only the ad, the user and the visibility
        // flag are checked.
        assertEquals(mapOf("adId" to "1004", "userId" to "502", "isVisibilityProduct" to "true"), products.query.filterKeys { it != "store" })
        // No path under /payment-gateways/ may have been called, since nothing was bought.
        assertTrue(app.server.requests.none { it.path.contains("/payment-gateways/") })
    }
}
