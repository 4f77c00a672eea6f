/*
 * Opens a published motorbike ad from my ads and checks that the edition form shows its stored
 * values. It then changes the price. The update request, the visibility screen that follows and
 * that screen's products request must all refer to ad 2006.
 */
package com.fenlelia.motor.calvovia

import android.view.View
import com.fenlelia.motor.products.VisibilityProductsActivity
import harness.AppHarness
import harness.myAds
import harness.tap
import harness.fill
import harness.textView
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
class AdEditionTest {

    /** An ad of my ads opens in its edition form, with its values; the change saved is the ad's, and visibility is offered. */
    @Test
    fun editsThePublishedAd() = AppHarness().use { app ->
        app.myAds()
        (app.textView("Kawasaki Versys 650 Tourer")!!.parent as View).performClick()
        // The row is opened by clicking the title's parent, and the longer follow of 3000 gives
        // the form time to show the ad's values.
        app.follow(3000)
        assertTrue(app.texts().toString(), app.waitFor { app.texts().containsAll(listOf("Edita tu anuncio", "Versys 650", "6400", "Versys preparada para viajar.")) })
        // The price field is found by its placeholder, Ej.: 6400, and changed from 6400 to 5900.
        app.fill("Ej.: 6400", "5900")
        app.tap("Continuar")
        app.follow(3000)
        // single requires exactly one PUT for ad 2006. Its body must hold the new price together
        // with the unchanged model 1903, so the form sends its loaded values along with the edit.
        val update = app.server.requests.single { it.method == "PUT" && it.path == "/ad-publisher/motorbikes/users/502/ads/2006" }
        assertTrue(update.body, "\"price\":\"5900\"" in update.body && "\"modelId\":\"1903\"" in update.body)
        assertEquals(VisibilityProductsActivity::class.java, app.current.javaClass)
        assertTrue(app.texts().toString(), "Anuncio modificado" in app.texts())
        // The products request must be asked for ad 2006 through its adId query parameter.
        assertTrue(app.server.requests.any { it.path == "/v2/products" && it.query["adId"] == "2006" })
    }
}
