package com.fenlelia.motor.news

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.fenlelia.motor.news.ui.NewsDetailActivity
import com.fenlelia.motor.news.ui.NewsSearchResultActivity
import harness.AppHarness
import harness.animationsOff
import harness.click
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
        assertTrue(app.waitFor(15000) { app.follow(100); runCatching { app.screenshot(java.io.File("target/news-home.png")); "Actualidad" in app.texts() }.getOrDefault(false) })
        app.click("El nuevo Seat Ibiza estrena versión más eficiente")
        val detail = app.current as NewsDetailActivity
        assertTrue(app.texts().toString(), "El nuevo Seat Ibiza estrena versión más eficiente" in app.texts())
        val web = views(detail.window.decorView).filterIsInstance<WebView>().single()
        assertEquals(app.server.url + "pages/news/n-1?nc=1", shadowOf(web).lastLoadedUrl)
        detail.finish()
        app.click("Ver todo")
        val field = textField(app.current.window.decorView)
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Eléctrico"))
        app.follow(200)
        field.config[SemanticsActions.OnImeAction].action!!.invoke()
        app.follow(3000)
        assertTrue(app.current is NewsSearchResultActivity)
        assertTrue(app.waitFor { app.screenshot(java.io.File("target/news-search.png")); "Dónde cargar tu coche eléctrico en la ciudad" in app.texts() })
        assertTrue(app.texts().toString(), "Resultados para \"Eléctrico\"" in app.texts())
        assertTrue(app.server.requests.any { it.path == "/news" && it.query["query"] == "Eléctrico" })
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The screen's text field. */
    private fun textField(root: View): SemanticsNode {
        val fields = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { if (n.config.getOrNull(SemanticsActions.SetText) != null) fields += n; n.children.forEach(::walk) }
        views(root).filterIsInstance<ViewRootForTest>().forEach { walk(it.semanticsOwner.rootSemanticsNode) }
        return fields.single()
    }
}
