/*
 * Runs the instant-offer flow from my ads with a four-digit zip code. It checks that the seller
 * stays on StandaloneTalraDorActivity with a message that no offer can be made. The steps match
 * AppraisalTest, except that the phone is left out and the zip code is short.
 */
package appraisal

import android.view.View
import coches.net.R
import com.fenlelia.motor.talrador.StandaloneTalraDorActivity
import harness.AppHarness
import harness.myAds
import harness.tap
import harness.fill
import harness.pick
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
class AppraisalNoOfferTest {

    /** A zip code the offer service refuses (a digit short) still gets the seller an answer: no offer can be made now. */
    @Test
    fun refusedZipCodeShowsThatNoOfferCanBeMade() = AppHarness().use { app ->
        app.myAds()
        // Each click opens the next screen, and follow lets that screen start before the next view
        // is looked up on the current activity.
        app.current.findViewById<View>(R.id.myads_publish).performClick()
        app.follow()
        app.current.findViewById<View>(R.id.sell_method_instant_offer).performClick()
        app.follow()
        app.current.findViewById<View>(R.id.standalone_talrador_action).performClick()
        app.follow()
        app.pick("Elige la marca", "Seat")
        app.pick("Elige el modelo", "Ibiza")
        app.pick("Elige la versión", "1.0 TSI Style")
        app.fill("Ej.: 2019", "2019")
        app.fill("Ej.: 60000", "60000")
        app.tap("Continuar")
        app.fill("Ej.: nombre@correo.es", "luis@example.com")
        // The placeholder shows five digits; 2890 has four.
        app.fill("Ej.: 28001", "2890")
        app.tap("Recibir oferta")
        app.follow(2000)
        // A successful offer ends on the same activity, so only the text tells the two outcomes
        // apart.
        assertTrue(app.current.javaClass.name, app.current is StandaloneTalraDorActivity)
        assertTrue(app.texts().toString(), "Ahora no podemos hacerte una oferta" in app.texts())
    }
}
