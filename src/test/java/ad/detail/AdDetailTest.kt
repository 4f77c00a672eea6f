package ad.detail

import coches.net.adDetail.views.AdDetailSingleActivity
import harness.AppHarness
import harness.openAd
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
class AdDetailTest {
    /**
     * An ad's link opens its detail, loaded from the backend: the version, the price, the equipment
     * and the seller of ad 1001, and, last, more vehicles of its (featured) dealer. A new vehicle's link (motorbike 2011,
     * new and financed, priced against another Z650) assesses its price in the new-vehicle texts.
     */
    @Test
    fun linkOpensTheAdDetail() = AppHarness().use { app ->
        app.openAd(1001)
        assertTrue(app.waitFor(10000) {
            app.current is AdDetailSingleActivity && listOf("TSI Style", "12.900", "Climatizador", "Autos Castellana").all { t -> app.texts().any { t in it } }
        })
        assertTrue(app.server.requests.any { it.method == "GET" && it.path == "/ads/1001" })
        assertTrue(app.texts().toString(), app.waitFor { listOf("Más vehículos del vendedor", "Otros vehículos de Autos Castellana", "Peugeot 208 e-208 GT").all { it in app.texts() } })
        app.openAd(2011)
        val assessment = listOf("Para un vehículo nuevo, este precio es justo.", "Valoración orientativa calculada con vehículos nuevos parecidos.")
        assertTrue(app.texts().toString(), app.waitFor(10000) { assessment.all { t -> app.texts().any { t in it } } })
    }
}
