package favorites

import coches.net.R
import harness.AppHarness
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
        // The splash opens the main screen once consents and its start jobs are done.
        repeat(20) { if (runCatching { app.current !is coches.net.PrincipalActivity }.getOrDefault(true)) app.follow(1000) }
        app.current.findViewById<android.view.View>(R.id.nav_favorites).performClick()
        app.follow(3000)
        // A signed-out user is asked to sign in to see the favourites.
        assertTrue(app.waitFor { app.current.getString(R.string.favorites_logged_out) in app.texts() })
    }
}
