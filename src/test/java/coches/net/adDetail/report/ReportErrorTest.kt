package coches.net.adDetail.report

import android.net.Uri
import harness.AppHarness
import harness.animationsOff
import harness.click
import harness.toggle
import harness.type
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
@Config(qualifiers = "w360dp-h4000dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class ReportErrorTest {

    /** The ad detail's footer opens the reasons to report the ad; one picked and sent reaches the server. */
    @Test
    fun reportAnAdsWrongPrice() = AppHarness().use { app ->
        app.animationsOff()
        app.open(Uri.parse("android-app://wheels.example/app/detail/1001"))
        app.click("¿Has visto algún error en el anuncio? Avísanos")
        assertTrue(app.current.javaClass.name, app.current is ReportOptionActivity)
        app.click("El precio no es correcto")
        app.type("Email", "ana@example.com")
        app.type("Nombre", "Ana")
        app.type("Comentario", "El precio del anuncio es otro")
        app.toggle("Acepto las condiciones de uso y la política de privacidad") // a signed-out user accepts them
        app.click("Enviar")
        assertTrue(app.server.requests.map { it.method + " " + it.path }.toString(), app.waitFor { app.server.requests.any { it.method == "POST" && it.path.matches(Regex("/ads/1001/(reports|complaints)")) && it.body.contains(Regex("\"reportId\"\\s*:\\s*2\\b")) } })
    }
}
