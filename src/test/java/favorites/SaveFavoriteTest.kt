/*
 * Signs in, opens ad 1001's detail and taps its heart. It passes when the stub server gets the PUT
 * for that favourite and the follow-up message shows in some window.
 */
package favorites

import coches.net.R
import coches.net.adDetail.views.AdDetailSingleActivity
import harness.AppHarness
import harness.openAd
import harness.animationsOff
import harness.signIn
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
class SaveFavoriteTest {

    /** Signed in, the heart on an ad's detail saves the ad on the server, then offers the follow-up lead to the seller. */
    @Test
    fun heartOnTheDetailSavesTheAd() = AppHarness().use { app ->
        app.animationsOff()
        app.signIn("ana@example.com", "ana12345")
        app.openAd(1001)
        // Checking the activity's type keeps a view with the same id on an earlier screen from
        // matching.
        assertTrue(app.waitFor(10000) { app.current is AdDetailSingleActivity && app.current.findViewById<android.view.View>(R.id.action_favorite)?.isShown == true })
        app.current.findViewById<android.view.View>(R.id.action_favorite).performClick()
        // On failure the message lists the requests the server saw.
        assertTrue(app.server.requests.toString(), app.waitFor { app.server.requests.any { it.method == "PUT" && it.path == "/users/501/favorites/1001" } })
        val lead = "Lo hemos guardado en tus favoritos"
        // The message may show in a dialog or sheet, so every window is searched.
        assertTrue(app.waitFor(8000) { app.windows().any { w -> lead in app.texts(w) } })
    }
}
