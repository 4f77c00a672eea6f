package app.appraisal.pricerecommendation

import analytics.FenleliaAnalytics
import harness.myAds
import com.fenlelia.motor.calvovia.sellForm
import com.fenlelia.motor.calvovia.giveMotorbike
import com.fenlelia.motor.calvovia.sendWithoutPictures
import harness.AppHarness
import harness.input
import harness.tap
import harness.pick
import harness.textView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class PriceRecommendationTest {

    /**
     * Sent without a price, the ad gets the price the market asks for its vehicle, which the user may take;
     * taking it is tracked as a field filled from the recommended price.
     */
    @Test
    fun recommendsThePriceOfTheVehicle() = AppHarness().use { app ->
        app.myAds()
        app.sellForm()
        app.giveMotorbike()
        app.pick("Elige la provincia", "Sevilla")
        // No pictures: the draft is kept, and sent again as it is.
        app.tap("Continuar")
        app.tap("Guardar borrador")
        app.sellForm()
        app.sendWithoutPictures()
        assertTrue(app.waitFor { app.textView("Te recomendamos anunciarlo por 6.900 €") != null })
        app.tap("Usar este precio")
        assertEquals("6900", app.input("Ej.: 6400").text.toString())
        val tracked = KoinPlatform.getKoin().get<FenleliaAnalytics>().tracked
        assertTrue(tracked.toString(), tracked.any { it.name == "Ad Insertion Field Autocompleted" && it.properties["pta_automatic_field"] == "precio" && it.properties["hit_information"] == "precio recomendado" })
    }
}
