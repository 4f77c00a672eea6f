/*
 * Checks that turning on personalised ads from the home menu's privacy entry shows a confirmation
 * and sends the consent to the server, with turnOn from this package doing the sign-in, menu entry
 * and toggle.
 */
package coches.net.user.detail

import harness.AppHarness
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
class PrivacyPreferencesTest {

    /** The home menu's "Privacidad" opens the privacy preferences; turning on personalised ads is saved as the user's consent. */
    @Test
    fun turnOnPersonalisedAds() = AppHarness().use { app ->
        app.turnOn("Publicidad personalizada", "Privacidad")
        assertTrue(app.texts().toString(), app.waitFor { "Has activado la publicidad personalizada" in app.texts() })
        // single fails if the consents PUT for user 501 was sent zero times or more than once.
        val put = app.server.requests.single { it.method == "PUT" && it.path == "/users/501/consents" }
        // Spaces are removed before matching, so both "segmented_ads": true and
        // "segmented_ads":true pass.
        assertTrue(put.body, put.body.replace(" ", "").contains("\"segmented_ads\":true"))
    }
}
