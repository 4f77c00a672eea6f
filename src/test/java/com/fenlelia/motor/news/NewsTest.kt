package com.fenlelia.motor.news

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import com.fenlelia.motor.news.ui.NewsListComposeActivity
import harness.AppHarness
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
class NewsTest {
    @Test
    fun seeAllNewsFromHomeOpensTheNewsList() = AppHarness().use { app ->
        app.launch()
        app.follow(3000)
        // The splash may still be deciding: keep starting what the app starts until the home shows.
        assertTrue(app.waitFor(15000) { app.follow(100); runCatching { app.screenshot(java.io.File("target/news-home.png")); "Actualidad" in app.texts() }.getOrDefault(false) })
        // The news block's "Ver todo" is the last one on the home screen.
        click(app.current.window.decorView, "Ver todo")
        app.follow(3000)
        assertTrue(app.current is NewsListComposeActivity)
        app.screenshot(java.io.File("target/news-list.png"))
        assertTrue(app.texts().contains("Volkswagen Golf: las claves de la nueva generación"))
    }

    /** Taps the last Compose node showing text, as a finger on it would. */
    private fun click(root: View, text: String) {
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) nodes += n; n.children.forEach(::walk) }
        fun views(v: View) { if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode); if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i)) }
        views(root)
        var node: SemanticsNode? = nodes.last()
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
