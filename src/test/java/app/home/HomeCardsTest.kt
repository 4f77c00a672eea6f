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
    /**
     * The search card counts the brand's ads (the 23 cars on sale), and so do its filters; a province
     * (6 in Barcelona) and an offer type (one of them new, a Renault) join the card's count, its
     * filters ("Más filtros (1)") and the results it opens, with its make; "Ver todo" of the advice
     * block opens the news list.
     */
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
        app.tap("Provincia")
        app.tap("Barcelona")
        assertTrue(app.texts().toString(), app.waitFor { "Ver 6 anuncios" in app.texts() })
        app.tap("Nuevo")
        assertTrue(app.texts().toString(), app.waitFor { "Más filtros (1)" in app.texts() && "Ver 1 anuncios" in app.texts() })
        app.tap("Marca")
        app.tap("Renault")
        app.tap("Ver 1 anuncios")
        assertTrue(app.texts().toString(), app.waitFor(10000) { "1 anuncio" in app.texts() && app.texts().any { "TCe 90 Equilibre" in it } })
        val search = app.server.requests.last { it.path == "/search/listing" }.body
        assertTrue(search, listOf("\"makeIds\":[13]", "\"provinceIds\":[8]", "\"offerTypeIds\":[1]").all { it in search })
        app.back()
        app.tap("Ver todo")
        assertTrue(app.current.javaClass.name, app.current is com.fenlelia.motor.news.ui.NewsListComposeActivity)
    }
}
