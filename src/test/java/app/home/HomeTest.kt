package app.home

import coches.net.PrincipalActivity
import harness.AppHarness
import harness.awaitDrawn
import harness.openSettings
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The application starts once the stub server is up, so that the app reads its address.
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
class HomeTest {
    @Test
    fun homeShowsModelsAndNewsFromBackend() = AppHarness().use { app ->
        app.launch()
        app.follow(3000)
        // The splash may still be deciding: keep starting what the app starts until the home shows.
        assertTrue(app.awaitDrawn("Seat Ibiza"))
        assertTrue(app.texts().containsAll(listOf("Descubre los modelos", "Actualidad", "El nuevo Seat Ibiza estrena versión más eficiente")))
        assertTrue(app.server.requests.any { it.path == "/news" && it.query["query"] == "consejos" })
        // The menu's "Consentimientos" shows the consent preferences (their answer is stored), not the privacy screen.
        app.openSettings("Consentimientos")
        app.follow()
        assertTrue(app.current.javaClass.name, app.current is PrincipalActivity)
        assertTrue(app.app.getSharedPreferences("consents_prefs", 0).contains("changed_purposes"))
    }
}
