/*
 * Signs in from the favourites tab's own button, then reopens that tab. It checks that the list is
 * fetched from the stub server and that both saved ads show. It then removes the Golf and passes
 * when the DELETE reaches the server and its row leaves the screen.
 */
package favorites

import coches.net.R
import harness.AppHarness
import harness.awaitDrawn
import harness.signInWithEmail
import harness.animationsOff
import harness.tap
import harness.tab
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
        app.tap("Iniciar sesión")
        // Starts the sign-in screen that the tap opened.
        app.follow()
        app.signInWithEmail("ana@example.com", "ana12345")
        // The tab is left and opened again after signing in, so it shows under the signed-in
        // session; the next line checks that the list is then requested.
        app.tab(R.id.nav_home)
        app.tab(R.id.nav_favorites)
        // On failure the message lists every request the server saw.
        assertTrue(app.server.requests.toString(), app.waitFor { app.server.requests.any { it.path == "/users/501/favorites" } })
        // awaitDrawn draws frames meanwhile, since the Compose list lays out loaded rows only once
        // drawn.
        assertTrue(app.texts().toString(), app.awaitDrawn("Volkswagen Golf 2.0 TDI Life", 8000))
        assertTrue(app.texts().toString(), "Yamaha Tracer 9 GT" in app.texts())
        app.tap("Quitar") // the first row's: the Golf, the last one saved
        // 1003 is the Golf's id in the path, so the DELETE shows that the tap hit the Golf's row.
        assertTrue(app.waitFor { app.server.requests.any { it.method == "DELETE" && it.path == "/users/501/favorites/1003" } })
        assertTrue(app.texts().toString(), app.waitFor { "Volkswagen Golf 2.0 TDI Life" !in app.texts() })
        // The other favourite must stay after the removal.
        assertTrue("Yamaha Tracer 9 GT" in app.texts())
    }
}
