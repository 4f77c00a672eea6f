package adlist

import android.net.Uri
import harness.AppHarness
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The search section: the listing of the current search. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class SearchTest {
    /** The search link opens the search section, which asks the backend for the listing and shows its ads. */
    @Test
    fun searchShowsTheListing() = AppHarness().use { app ->
        app.open(Uri.parse("android-app://wheels.example/app/search"))
        val shown = app.waitFor(10000) { app.texts().any { "1.0 TSI Style" in it } }
        assertTrue(app.server.requests.any { it.path == "/search/listing" })
        assertTrue(shown)
        assertTrue("23 anuncios" in app.texts())
    }
}
