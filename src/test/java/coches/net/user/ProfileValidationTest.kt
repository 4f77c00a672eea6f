/*
 * Types a five-digit phone into Ana's profile, saves, and checks that an error shows and that no
 * profile PUT was sent.
 */
package coches.net.user

import harness.AppHarness
import harness.tap
import harness.enter
import org.junit.Assert.assertFalse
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
class ProfileValidationTest {

    /** A phone that is not nine digits is shown as wrong under its field, and nothing is sent. */
    @Test
    fun aShortPhoneIsNotSaved() = AppHarness().use { app ->
        app.openProfile()
        // Five digits, short of the nine a phone needs.
        app.enter("Teléfono", "60011")
        app.tap("Guardar")
        assertTrue(app.texts().toString(), app.waitFor { "Teléfono no válido" in app.texts() })
        // Checked once the error shows: no PUT has gone to /user/501, the path a profile save
        // uses.
        assertFalse(app.server.requests.any { it.method == "PUT" && it.path == "/user/501" })
    }
}
