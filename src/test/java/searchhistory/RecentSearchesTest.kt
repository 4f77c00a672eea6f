package searchhistory

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import coches.net.R
import coches.net.adList.views.FilterHistoryActivity
import coches.net.filter.openFilters
import harness.AppHarness
import harness.awaitDrawn
import harness.awaitNode
import harness.has
import harness.press
import harness.tap
import harness.tapAfter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The searches the user made, shown back as recent searches. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
class RecentSearchesTest {
    /**
     * A search refined with filters is kept under its filters' names: the filter form offers it as
     * the last search, whose history lists it, and the home shows it among the recent searches,
     * whose tap opens its results again.
     */
    @Test
    fun searchMadeShowsAsRecent() = AppHarness().use { app ->
        app.openFilters()
        app.tap("Km 0")
        app.tap("2 anuncios")
        app.waitFor { "2 anuncios" in app.texts() }
        app.current.findViewById<View>(R.id.filterButton).performClick()
        app.tapAfter("Última búsqueda")
        assertTrue(app.current is FilterHistoryActivity)
        assertTrue(app.waitFor { "Km 0" in app.texts() })
        app.launch()
        // The home lays its list out once it is drawn, as on a screen.
        assertTrue(app.awaitDrawn("Búsquedas recientes"))
        val texts = app.texts()
        assertTrue(texts.toString(), texts[texts.indexOf("Búsquedas recientes") + 1] == "Km 0")
        // The recent search, below its title ("Km 0" shows above it too, among the card's offer types).
        val title = app.awaitNode("title") { it.has("Búsquedas recientes") }.boundsInRoot.top
        app.press(app.awaitNode("recent search", merged = true) { it.has("Km 0") && SemanticsActions.OnClick in it.config && it.boundsInRoot.top > title })
        app.follow(3000)
        assertTrue(app.texts().toString(), app.waitFor { "2 anuncios" in app.texts() })
    }
}
