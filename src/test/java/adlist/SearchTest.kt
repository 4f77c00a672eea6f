package adlist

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
import androidx.recyclerview.widget.RecyclerView
import coches.net.R
import com.fenlelia.motor.account.user.UserActivity
import harness.tap
import harness.windows

/** The search section: the listing of the current search. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class SearchTest {
    /** The search link opens the search section, which asks the backend for the listing and shows its ads. */
    @Test
    fun searchShowsTheListing() = AppHarness().use { app ->
        assertTrue(app.openSearch())
        assertTrue(app.server.requests.any { it.path == "/search/listing" })
        assertTrue("23 anuncios" in app.texts())
    }

    /** A search link's words go with the search request, and only the ads that have them show. */
    @Test
    fun searchLinkWordsFilterTheListing() = AppHarness().use { app ->
        assertTrue(app.openSearch("seat"))
        assertTrue(app.server.requests.any { it.path == "/search/listing" && "\"keywords\":\"seat\"" in it.body })
        assertTrue(app.texts().toString(), "2 anuncios" in app.texts())
    }

    /**
     * The actions on an ad of the results: "Compartir" shows the ad's link; "Ocultar este anuncio"
     * asks a signed-out user to sign in first.
     */
    @Test
    fun adActionsShareAndHide() = AppHarness().use { app ->
        app.openSearch()
        app.sheetAction("Compartir")
        assertTrue(sheetTexts(app).toString(), "https://wheels.example/ad/1001" in sheetTexts(app))
        app.sheetAction("Ocultar este anuncio")
        assertTrue(app.current is UserActivity)
        assertTrue("Inicia sesión para ocultar anuncios" in app.texts())
    }

    /** Scrolling to the end of the first page asks for the second, whose ads follow the first ones. */
    @Test
    fun scrollingLoadsTheNextPage() = AppHarness().use { app ->
        app.openSearch()
        val list = app.current.findViewById<RecyclerView>(R.id.recyclerView)
        val rows = list.adapter!!.itemCount
        list.scrollToPosition(rows - 1)
        assertTrue(app.waitFor(5000) { list.adapter!!.itemCount == rows + 5 })
        assertTrue(app.server.requests.any { it.path == "/search/listing" && "\"page\":2" in it.body })
    }

    /** Leaving the app while the next page loads, then coming back: scrolling to the end still loads it. */
    @Test
    fun nextPageLoadsAfterLeavingWhileItLoads() = AppHarness().use { app ->
        app.openSearch()
        val list = app.current.findViewById<RecyclerView>(R.id.recyclerView)
        val rows = list.adapter!!.itemCount
        list.scrollBy(0, 100000)
        app.leaveAndReturn()
        list.scrollBy(0, -100000)
        list.scrollBy(0, 100000)
        assertTrue(app.waitFor(5000) { list.adapter!!.itemCount == rows + 5 })
    }

    /** The renting link (the vehicle type 10000) opens the search of renting offers. */
    @Test
    fun rentingLinkShowsRentingOffers() = AppHarness().use { app ->
        app.open(android.net.Uri.parse("android-app://wheels.example/app/vehicle/10000"))
        assertTrue(app.texts().toString(), app.waitFor(10000) { "1 anuncio" in app.texts() && "Skoda Fabia 1.0 TSI Ambition" in app.texts() })
    }

    /** What the windows on top of the list (the sheets) show. */
    private fun sheetTexts(app: AppHarness): List<String> = app.windows().drop(1).flatMap { app.texts(it) }
}

/** Opens the actions of the first ad of the results and taps one of them. */
fun AppHarness.sheetAction(text: String) {
    current.findViewById<android.view.View>(R.id.recyclerView).findViewById<android.view.View>(R.id.adMoreActions).performClick()
    follow(1500)
    tap(text)
    follow(2500)
}
