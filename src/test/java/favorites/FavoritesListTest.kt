package favorites

import coches.net.R
import harness.AppHarness
import harness.animationsOff
import harness.click
import harness.tab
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
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class FavoritesListTest {

    /** Signed in from the favourites tab, the user sees their favourites from the server and removes one. */
    @Test
    fun signedInUserListsAndRemovesFavourites() = AppHarness().use { app ->
        app.animationsOff()
        app.launch()
        app.tab(R.id.nav_favorites)
        app.click("Iniciar sesión")
        app.follow()
        app.click("Acceder con email")
        app.follow()
        app.type("Email", "ana@example.com")
        app.type("Contraseña", "ana12345")
        app.click("Iniciar sesión")
        app.click("Más tarde")
        app.tab(R.id.nav_home)
        app.tab(R.id.nav_favorites)
        assertTrue(app.server.requests.toString(), app.waitFor { app.server.requests.any { it.path == "/users/501/favorites" } })
        // Compose text shows in texts() once the window has been drawn: the screenshot draws it.
        assertTrue(app.texts().toString(), app.waitFor(8000) { app.screenshot(java.io.File("target/favorites.png")); "Volkswagen Golf 2.0 TDI Life" in app.texts() })
        assertTrue(app.texts().toString(), "Yamaha Tracer 9 GT" in app.texts())
        app.click("Quitar") // the first row's: the Golf, the last one saved
        assertTrue(app.waitFor { app.server.requests.any { it.method == "DELETE" && it.path == "/users/501/favorites/1003" } })
        assertTrue(app.texts().toString(), app.waitFor { "Volkswagen Golf 2.0 TDI Life" !in app.texts() })
        assertTrue("Yamaha Tracer 9 GT" in app.texts())
    }
}
