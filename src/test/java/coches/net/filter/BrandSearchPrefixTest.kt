package coches.net.filter

import harness.AppHarness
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

/** The search fields of the make and model lists in the filter form. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class BrandSearchPrefixTest {
    /** The first letters of a make and of a model keep them in their lists, and the chosen model reaches the search. */
    @Test
    fun firstLettersFindTheMakeAndModel() = AppHarness().use { app ->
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
