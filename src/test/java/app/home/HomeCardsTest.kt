package app.home

import harness.AppHarness
import harness.animationsOff
import harness.click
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
class HomeCardsTest {
    /** The search card counts the brand's ads (the 23 cars on sale), and so do its filters; an offer type joins the search card's filters ("Más filtros (1)"); "Ver todo" of the advice block opens the news list. */
    @Test
    fun offerTypeJoinsTheSearchAndSeeAllOpensTheNews() = AppHarness().use { app ->
        app.animationsOff()
        app.launch()
        assertTrue(app.waitFor(15000) { app.follow(100); runCatching { app.screenshot(java.io.File("target/cards-home.png")); "Ver 23 anuncios" in app.texts() }.getOrDefault(false) })
        assertTrue(app.texts().toString(), "Busca tu vehículo" in app.texts())
        assertTrue(app.texts().toString(), "Más filtros (0)" in app.texts())
        app.click("Más filtros (0)")
        assertTrue(app.texts().toString(), app.current is coches.net.filter.ComposeFilterActivity && app.waitFor { "23 anuncios" in app.texts() })
        app.back()
        app.click("Nuevo")
        assertTrue(app.texts().toString(), app.waitFor { "Más filtros (1)" in app.texts() })
        app.click("Ver todo")
        assertTrue(app.current.javaClass.name, app.current is com.fenlelia.motor.news.ui.NewsListComposeActivity)
    }
}
