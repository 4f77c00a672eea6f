/*
 * Signs Ana in, opens the comparator from the home's "Comparar" button, and waits for the texts of
 * its columns. Each step waits for the screen the previous one opens.
 */
package coches.net.comparator

import coches.net.R
import coches.net.comparator.view.ComparatorActivity
import harness.AppHarness
import harness.awaitDrawn
import harness.animationsOff
import harness.signIn
import harness.tab
import harness.tap
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class ComparatorTest {
    /** Signed in, the home's favourites block compares the user's three favourites side by side: titles, prices, kilometres. */
    @Test
    fun homeFavouritesCompareSideBySide() = AppHarness().use { app ->
        app.animationsOff()
        app.signIn("ana@example.com", "ana12345")
        app.tab(R.id.nav_home)
        assertTrue(app.awaitDrawn("Comparar"))
        app.tap("Comparar")
        assertTrue(app.current.javaClass.name, app.waitFor { app.current is ComparatorActivity })
        // Eight expected strings: the three titles, the three prices and only two kilometre
        // values.
        val columns = listOf("Volkswagen Golf 2.0 TDI Life", "Citroën C3 PureTech 83 Feel", "Yamaha Tracer 9 GT", "19.900 €", "9.900 €", "13.900 €", "61.000 km", "8.000 km")
        // containsAll only checks that each string appears somewhere on screen, in any order, not
        // that they stand in columns. The message shows every text found.
        assertTrue(app.texts().toString(), app.waitFor { app.texts().containsAll(columns) })
    }
}
