/*
 * Signs in, opens ad 1001's detail, shares it by copying its link, then leaves the app and comes
 * back, which brings up the price-drop offer. The test then makes the activity again and taps the
 * offer. It passes only if the stub server receives a PUT for that favourite.
 */
package favorites

import android.view.View
import coches.net.R
import harness.AppHarness
import harness.animationsOff
import harness.openAd
import harness.signIn
import harness.tap
import harness.windows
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
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class FavoriteAfterShareTurnTest {

    /**
     * Back from sharing an ad, its detail offers to save it; the screen turned (the activity made
     * again) meanwhile, the offer still saves it on the server.
     */
    @Test
    fun favouriteOfferedAfterAShareStillSavesAfterTheScreenTurns() = AppHarness().use { app ->
        app.animationsOff()
        app.signIn("ana@example.com", "ana12345")
        app.openAd(1001)
        // The detail comes from a link and loads slowly, so the share action must show before the
        // click; findViewById would otherwise return null.
        assertTrue(app.waitFor(10000) { app.current.findViewById<View>(R.id.action_share)?.isShown == true })
        app.current.findViewById<View>(R.id.action_share).performClick()
        app.tap("Copiar enlace")
        app.leaveAndReturn()
        // The offer is searched in every window, not only the activity's.
        assertTrue(app.waitFor(8000) { app.windows().any { w -> "¿Quieres saber si baja de precio?" in app.texts(w) } })
        // The recreation comes after the offer shows, so the tap below must reach it in the
        // recreated screen.
        app.current.recreate()
        app.follow()
        app.tap("Guardar en favoritos")
        // The request log is the proof the save reached the server.
        assertTrue(app.waitFor { app.server.requests.any { it.method == "PUT" && it.path == "/users/501/favorites/1001" } })
    }
}
