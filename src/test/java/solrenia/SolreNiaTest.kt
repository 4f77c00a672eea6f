/*
 * Checks that a generated description of a motorbike ad ends up in its comments field. From the
 * user's ads the test opens the sell form and enters a motorbike. It picks type, fuel and colour,
 * and fills the field hinted Ej.: 6400 with 5900. It then asks for a description and accepts it.
 * The expected text names the fuel and colour picked here, and the field must match it exactly.
 */
package solrenia

import harness.myAds
import com.fenlelia.motor.calvovia.sellForm
import com.fenlelia.motor.calvovia.giveMotorbike
import harness.AppHarness
import harness.input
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
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class SolreNiaTest {

    /** The description is written from what the form holds, and the user puts it in the ad's comments. */
    @Test
    fun writesTheCommentsFromTheForm() = AppHarness().use { app ->
        app.myAds()
        app.sellForm()
        app.giveMotorbike()
        app.pick("Elige el tipo", "Naked")
        app.pick("Elige el combustible", "Gasolina")
        app.pick("Elige el color", "Negro")
        app.fill("Ej.: 6400", "5900")
        app.tap("Escribir la descripción con IA")
        app.tap("Escribir descripción")
        val comment = "Vendo Yamaha MT-07 del 2021, con 12.000 km, gasolina, de color negro. Muy cuidada y con el mantenimiento al día. Se puede ver sin compromiso."
        app.tap("Usar esta descripción")
        val comments = app.input("Cuenta cómo es tu moto")
        // waitFor polls until the field holds the text, and the field's current text is the
        // failure message.
        assertTrue(comments.text.toString(), app.waitFor { comments.text.toString() == comment })
    }
}
