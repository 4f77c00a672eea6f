/*
 * Fills the instant-offer vehicle form and the seller's details from my ads. It then checks the
 * single offer request sent to the stub server and the price shown. The request body is parsed as
 * JSON, so the assertions read fields rather than matching raw text.
 */
package appraisal

import android.view.View
import coches.net.R
import com.fenlelia.motor.talrador.StandaloneTalraDorActivity
import com.fenlelia.motor.talrador.appraisal.AppraisalFormActivity
import harness.AppHarness
import harness.myAds
import harness.tap
import harness.fill
import harness.pick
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
@Config(qualifiers = "w360dp-h1200dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class AppraisalTest {

    /** Selling to a dealer from my ads: the vehicle form, then the seller's details, give an offer with its price. */
    @Test
    fun vehicleAndPersonalDetailsGiveAnOffer() = AppHarness().use { app ->
        app.myAds()
        app.current.findViewById<View>(R.id.myads_publish).performClick()
        app.follow()
        app.current.findViewById<View>(R.id.sell_method_instant_offer).performClick()
        app.follow()
        app.current.findViewById<View>(R.id.standalone_talrador_action).performClick()
        app.follow()
        // Confirms the three clicks landed on the form before any field is filled.
        assertTrue(app.current.javaClass.name, app.current is AppraisalFormActivity)
        app.pick("Elige la marca", "Seat")
        app.pick("Elige el modelo", "Ibiza")
        app.pick("Elige la versión", "1.0 TSI Style")
        app.fill("Ej.: 2019", "2019")
        app.fill("Ej.: 60000", "60000")
        app.tap("Continuar")
        app.fill("Ej.: nombre@correo.es", "luis@example.com")
        // The phone number is filled here only; AppraisalNoOfferTest leaves it out.
        app.fill("Ej.: 600000000", "600111222")
        app.fill("Ej.: 28001", "28903")
        app.tap("Recibir oferta")
        app.follow(2000)
        // single fails if the offer request was sent zero or several times.
        val sent = app.server.requests.single { it.method == "POST" && it.path == "/instant-offer/offers" }.json.asJsonObject
        // The zip code sits at the top level of the request, and the version sits under vehicle.
        assertEquals(sent.toString(), "28903", sent.get("zipCode").asString)
        assertEquals("1.0 TSI Style", sent.getAsJsonObject("vehicle").get("carVersion").asString)
        // The market price of a 2019 Ibiza with 60,000 km is 12,300 €; the dealer offers 85 % of it.
        assertTrue(app.current.javaClass.name, app.current is StandaloneTalraDorActivity)
        // 85 % of 12,300 € is 10,455 €; the expected 10.400 € drops the last 55 and uses a dot for
        // thousands.
        assertTrue(app.texts().toString(), "Te ofrecemos 10.400 € por tu vehículo" in app.texts())
    }
}
