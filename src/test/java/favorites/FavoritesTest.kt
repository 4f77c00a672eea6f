package favorites

import coches.net.R
import harness.AppHarness
import harness.tab
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The favourites tab of the main screen, from the bottom navigation. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class FavoritesTest {
    @Test
    fun favouritesTab() = AppHarness().use { app ->
        app.launch()
        app.tab(R.id.nav_favorites)
        // A signed-out user is asked to sign in to see the favourites.
        assertTrue(app.waitFor { app.current.getString(R.string.favorites_logged_out) in app.texts() })
    }
}
