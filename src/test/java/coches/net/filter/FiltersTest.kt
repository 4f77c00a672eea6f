package coches.net.filter

import coches.net.R
import harness.AppHarness
import harness.openSearch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import harness.enter
import harness.tap
import harness.tapAfter

/** The filters of the search. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class FiltersTest {
    /** "Filtros" on the search results opens the filter form of the current search; the chosen filters reach the search. */
    @Test
    fun filtersOpenFromTheSearch() = AppHarness().use { app ->
        app.openFilters()
        assertTrue(app.current is ComposeFilterActivity)
        assertTrue(app.texts().toString(), app.waitFor(10000) { app.texts().containsAll(listOf("Marca", "Modelo", "Precio", "Km 0")) })
        // The form counts the same search as the list it came from.
        assertTrue(app.texts().toString(), app.waitFor(10000) { "23 anuncios" in app.texts() })
        // Choosing "Km 0" asks the backend for the count of that search.
        app.tap("Km 0")
        app.follow(3000)
        val last = app.server.requests.last { it.path == "/search/listing" }.body
        assertTrue(last, Regex("\"offerTypeIds\":\\[\\d").containsMatchIn(last))
        // The count button applies the chosen filters: the results show the km 0 cars only.
        app.tap("2 anuncios")
        app.follow(3000)
        assertTrue(app.texts().toString(), app.waitFor(5000) { "2 anuncios" in app.texts() && app.texts().any { "180H Advance" in it } })
    }

    /**
     * The make and model chosen from their lists in the form, found by their first letters, reach the
     * search: the results show that model's ads only.
     */
    @Test
    fun makeAndModelReachTheSearch() = AppHarness().use { app ->
        app.openFilters()
        app.tapAfter("Marca")
        app.enter("Buscar marca", "Sea")
        app.tap("Seat")
        app.tapAfter("Modelo")
        app.enter("Buscar modelo", "Le")
        app.tap("León")
        app.tap("1 anuncio")
        app.follow(3000)
        assertTrue(app.texts().toString(), app.waitFor(5000) { "1 anuncio" in app.texts() && app.texts().any { "1.5 TSI FR" in it } })
    }
}

/** Opens the search from its link, then its filter form. */
fun AppHarness.openFilters() {
    openSearch()
    current.findViewById<android.view.View>(R.id.filterButton).performClick()
    follow(4000)
}
