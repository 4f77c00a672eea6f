/*
 * Opens ad 1001's detail, waits for the insurance card and checks the products request. It then
 * follows the transfer card to its calculator and reads the URL its web view loaded.
 */
package coches.net.detail.screen

import android.view.ViewGroup
import android.webkit.WebView
import coches.net.financing.TramicarActivity
import harness.AppHarness
import harness.openAd
import harness.tap
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class AddOnServicesTest {

    /** A used car's detail offers transfer paperwork and insurance (priced from the ad); the transfer card opens its calculator. */
    @Test
    fun detailOffersTransferAndInsurance() = AppHarness().use { app ->
        app.openAd(1001)
        assertTrue(app.texts().toString(), app.waitFor(10000) { "Calcular mi seguro" in app.texts() })
        // Checked once, after the insurance card has shown, for a products request for this ad.
        assertTrue(app.server.requests.any { it.path == "/ads/1001/products" })
        app.tap("Calcular transferencia")
        app.follow()
        assertTrue(app.current.javaClass.name, app.current is TramicarActivity)
        // The transfer calculator's page, asked for this vehicle.
        val web = app.current.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        // lastLoadedUrl stays null until the web view is asked to load a URL.
        assertTrue(app.waitFor { shadowOf(web).lastLoadedUrl != null })
        val url = shadowOf(web).lastLoadedUrl
        // The URL must carry the ad's make, model and year as brand, model and nyear parameters.
        // The message shows the URL.
        assertTrue(url, "brand=Seat" in url && "model=Ibiza" in url && "nyear=2019" in url)
    }
}
