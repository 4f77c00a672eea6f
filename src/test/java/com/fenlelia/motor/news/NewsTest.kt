/*
 * Starts the app, waits past the splash for the home, then follows the news block's link to the
 * news list. It checks that the list activity opened and that one article from the server has
 * drawn.
 */
package com.fenlelia.motor.news

import com.fenlelia.motor.news.ui.NewsListComposeActivity
import harness.AppHarness
import harness.tapAfter
import harness.awaitDrawn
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
        assertTrue(app.awaitDrawn("Actualidad"))
        app.tapAfter("Actualidad") // the news block's "Ver todo"
        // This gives the news list activity time to start before its type is checked. Its first
        // article then gets up to five more seconds to draw.
        app.follow(3000)
        assertTrue(app.current is NewsListComposeActivity)
        assertTrue(app.awaitDrawn("Volkswagen Golf: las claves de la nueva generación", 5000))
    }
}
