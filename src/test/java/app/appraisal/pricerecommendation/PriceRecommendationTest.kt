package app.appraisal.pricerecommendation

import android.widget.EditText
import com.fenlelia.motor.calvovia.myAds
import com.fenlelia.motor.calvovia.sellForm
import com.fenlelia.motor.calvovia.giveMotorbike
import harness.AppHarness
import harness.all
import harness.clickText
import harness.pick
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class PriceRecommendationTest {

    /** Sent without a price, the ad gets the price the market asks for its vehicle, which the user may take. */
    @Test
    fun recommendsThePriceOfTheVehicle() = AppHarness().use { app ->
        app.myAds()
        app.sellForm()
        app.giveMotorbike()
        app.pick("Elige la provincia", "Sevilla")
        // No pictures: the draft is kept, and sent again as it is.
        app.clickText("Continuar")
        app.clickText("Guardar borrador")
        app.sellForm()
        app.clickText("Continuar")
        ShadowDialog.getLatestDialog().cancel()
        app.waitFor(8000) { "MT-07" in app.texts() }
        app.clickText("Continuar")
        assertTrue(app.waitFor { app.textView("Te recomendamos anunciarlo por 6.900 €") != null })
        app.clickText("Usar este precio")
        val price = app.current.window.decorView.all().filterIsInstance<EditText>().first { it.hint == "Ej.: 6400" }
        assertEquals("6900", price.text.toString())
    }
}
