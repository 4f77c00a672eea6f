package app.home

import harness.AppHarness
import harness.awaitDrawn
import harness.animationsOff
import harness.tap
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
        assertTrue(app.awaitDrawn("Ver 23 anuncios"))
        assertTrue(app.texts().toString(), "Busca tu vehículo" in app.texts())
        assertTrue(app.texts().toString(), "Más filtros (0)" in app.texts())
        app.tap("Más filtros (0)")
        assertTrue(app.texts().toString(), app.current is coches.net.filter.ComposeFilterActivity && app.waitFor { "23 anuncios" in app.texts() })
        app.back()
        app.tap("Nuevo")
        assertTrue(app.texts().toString(), app.waitFor { "Más filtros (1)" in app.texts() })
        app.tap("Ver todo")
        assertTrue(app.current.javaClass.name, app.current is com.fenlelia.motor.news.ui.NewsListComposeActivity)
    }
}
