/*
 * Checks the news detail and the news search. A home article opens a detail whose WebView loads
 * the article page with nc=1 added. The list's search field, driven through its Compose semantics
 * actions, submits a term that reaches the server's /news query and lists the matching news. A
 * second test starts the detail straight from an intent, to check how nc=1 joins an address that
 * already has a query.
 */
package com.fenlelia.motor.news

import android.content.Intent
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import com.fenlelia.motor.news.ui.NewsDetailActivity
import com.fenlelia.motor.news.ui.NewsSearchResultActivity
import harness.AppHarness
import harness.all
import harness.awaitNode
import harness.awaitDrawn
import harness.animationsOff
import harness.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
class NewsDetailTest {
    /** A home article opens its page; a term searched in the news list lists the news that hold it. */
    @Test
    fun articleOpensItsPageAndSearchListsMatchingNews() = AppHarness().use { app ->
        app.animationsOff() // the page's spinner turns until the page has loaded, which a web view never does here
        app.launch()
        assertTrue(app.awaitDrawn("Actualidad"))
        app.tap("El nuevo Seat Ibiza estrena versión más eficiente")
        val detail = app.current as NewsDetailActivity
        assertTrue(app.texts().toString(), "El nuevo Seat Ibiza estrena versión más eficiente" in app.texts())
        // single() fails unless the window holds exactly one WebView.
        val web = detail.window.decorView.all().filterIsInstance<WebView>().single()
        assertEquals(app.server.url + "pages/news/n-1?nc=1", shadowOf(web).lastLoadedUrl)
        detail.finish()
        app.tap("Ver todo")
        val field = app.awaitNode("the search field") { SemanticsActions.SetText in it.config }
        // The field is a Compose node, so its text is set through its SetText semantics action
        // rather than typed. The IME action then submits it after a short settle.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Eléctrico"))
        app.follow(200)
        field.config[SemanticsActions.OnImeAction].action!!.invoke()
        app.follow(3000)
        assertTrue(app.current is NewsSearchResultActivity)
        assertTrue(app.awaitDrawn("Dónde cargar tu coche eléctrico en la ciudad", 5000))
        assertTrue(app.texts().toString(), "Resultados para \"Eléctrico\"" in app.texts())
        // The term reaches the server as the query parameter of /news, with its accent kept.
        assertTrue(app.server.requests.any { it.path == "/news" && it.query["query"] == "Eléctrico" })
    }

    /** An article whose address has a query opens its page with that query kept and a single "?". */
    @Test
    fun articleAddressKeepsItsQuery() = AppHarness().use { app ->
        app.animationsOff()
        val url = app.server.url + "pages/news/n-2?origen=portada"
        val detail = app.start(Intent(app.app, NewsDetailActivity::class.java).putExtra("extra:url", url))
        val web = detail.window.decorView.all().filterIsInstance<WebView>().single()
        // Because the address already holds ?origen=portada, nc=1 is joined with & rather than a
        // second question mark.
        assertEquals("$url&nc=1", shadowOf(web).lastLoadedUrl)
    }
}
