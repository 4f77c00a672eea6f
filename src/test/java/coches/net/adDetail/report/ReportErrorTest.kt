/*
 * Drives the report flow through the app harness: ad 1001's detail, its report link, the reason
 * list, a signed-out contact form, and then a check that the mock server got the report. Each step
 * acts on the screen the previous one opened, so the order must hold.
 */
package coches.net.adDetail.report

import harness.AppHarness
import harness.openAd
import harness.animationsOff
import harness.tap
import harness.toggle
import harness.enter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Robolectric runs the test with native graphics on a 360dp wide, 4000dp tall xhdpi screen, and
 * creates the application only when it is first used.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h4000dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class ReportErrorTest {

    /** The ad detail's footer opens the reasons to report the ad; one picked and sent reaches the server. */
    @Test
    fun reportAnAdsWrongPrice() = AppHarness().use { app ->
        app.animationsOff()
        app.openAd(1001)
        app.tap("¿Has visto algún error en el anuncio? Avísanos")
        assertTrue(app.current.javaClass.name, app.current is ReportOptionActivity)
        app.tap("El precio no es correcto")
        app.enter("Email", "ana@example.com")
        app.enter("Nombre", "Ana")
        app.enter("Comentario", "El precio del anuncio es otro")
        app.toggle("Acepto las condiciones de uso y la política de privacidad") // a signed-out user accepts them
        app.tap("Enviar")
        // Passes when some POST goes to /ads/1001/reports or /ads/1001/complaints with reportId 2.
        // The \b stops "reportId": 20 from matching, while "reportId":2 and "reportId" : 2 both
        // match. On failure, the message lists every request as method and path.
        assertTrue(app.server.requests.map { it.method + " " + it.path }.toString(), app.waitFor { app.server.requests.any { it.method == "POST" && it.path.matches(Regex("/ads/1001/(reports|complaints)")) && it.body.contains(Regex("\"reportId\"\\s*:\\s*2\\b")) } })
    }
}
