/*
 * Opens Ana's profile, waits for her stored data, renames her, and checks the save request and its
 * confirmation.
 */
package coches.net.user

import harness.AppHarness
import harness.tap
import harness.enter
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
class ProfileTest {

    /** The home header's user icon opens the profile with the user's data; a changed name is saved to the server. */
    @Test
    fun editTheProfile() = AppHarness().use { app ->
        app.openProfile()
        // The phone and surname on screen show the profile data has loaded before the name is
        // edited.
        assertTrue(app.texts().toString(), app.waitFor { "600111222" in app.texts() && "García" in app.texts() })
        app.enter("Nombre", "Anabel")
        app.tap("Guardar")
        // last picks the latest PUT to /user/501, so earlier saves don't count; if there is none,
        // it throws.
        val put = app.server.requests.last { it.method == "PUT" && it.path == "/user/501" }
        assertTrue(put.body, "Anabel" in put.body)
        // The confirmation is awaited after the request check.
        assertTrue(app.texts().toString(), app.waitFor { "Cambios guardados" in app.texts() })
    }
}
