package coches.net.filter

import android.net.Uri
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
import androidx.compose.ui.semantics.getOrNull

/** The filters of the search. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class FiltersTest {
    /** "Filtros" on the search results opens the filter form of the current search; the chosen filters reach the search. */
    @Test
    fun filtersOpenFromTheSearch() = AppHarness().use { app ->
        app.open(Uri.parse("android-app://wheels.example/app/search"))
        app.waitFor(10000) { app.texts().any { "anuncios" in it } }
        app.current.findViewById<android.view.View>(R.id.filterButton).performClick()
        app.follow(4000)
        assertTrue(app.current is ComposeFilterActivity)
        assertTrue(app.texts().containsAll(listOf("Marca", "Modelo", "Precio", "Km 0")))
        // The form counts the same search as the list it came from.
        assertTrue(app.texts().toString(), app.waitFor(3000) { "23 anuncios" in app.texts() })
        // Choosing "Km 0" asks the backend for the count of that search.
        click(app, "Km 0")
        app.follow(3000)
        val last = app.server.requests.last { it.path == "/search/listing" }.body
        assertTrue(last, Regex("\"offerTypeIds\":\\[\\d").containsMatchIn(last))
        // The count button applies the chosen filters: the results show the km 0 cars only.
        click(app, "2 anuncios")
        app.follow(3000)
        assertTrue(app.texts().toString(), app.waitFor(5000) { "2 anuncios" in app.texts() && app.texts().any { "180H Advance" in it } })
    }

    /** Clicks the Compose node that shows text, as a tap does. */
    private fun click(app: AppHarness, text: String) {
        fun find(v: android.view.View): androidx.compose.ui.semantics.SemanticsNode? {
            if (v is androidx.compose.ui.platform.ViewRootForTest) {
                fun walk(n: androidx.compose.ui.semantics.SemanticsNode): androidx.compose.ui.semantics.SemanticsNode? =
                    if (n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.any { it.text == text } == true &&
                        n.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) != null) n
                    else n.children.firstNotNullOfOrNull { walk(it) }
                walk(v.semanticsOwner.rootSemanticsNode)?.let { return it }
            }
            return (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        }
        val node = requireNotNull(find(app.current.window.decorView)) { "no clickable $text" }
        node.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
    }
}
