package coches.net.user.detail

import coches.net.R
import harness.AppHarness
import harness.signIn
import harness.tab
import harness.tap
import harness.tapTag
import harness.toggle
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
        app.signIn("ana@example.com", "ana12345")
        app.tab(R.id.nav_home)
        app.tapTag("ActionSettings")
        app.tap("Privacidad")
        app.toggle("Publicidad personalizada")
        assertTrue(app.texts().toString(), app.waitFor { "Has activado la publicidad personalizada" in app.texts() })
        val put = app.server.requests.single { it.method == "PUT" && it.path == "/users/501/consents" }
        assertTrue(put.body, put.body.replace(" ", "").contains("\"segmented_ads\":true"))
    }
}
