/*
 * Tries to change Ana's password with a wrong current one, then checks the error, the screen and
 * the stored password.
 */
package coches.net.user

import harness.AppHarness
import org.junit.Assert.assertEquals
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
class WrongPasswordTest {

    /** A current password the server refuses is shown under its field; the screen stays and the password is unchanged. */
    @Test
    fun aWrongCurrentPasswordIsRefused() = AppHarness().use { app ->
        app.changePassword("otra12345")
        assertTrue(app.texts().toString(), app.waitFor { "La contraseña actual no es correcta" in app.texts() })
        // The change screen stays open.
        assertEquals("coches.net.user.ChangePassUserDetailActivity", app.current.javaClass.name)
        // The PUT was sent, so the refusal comes from the server's answer, not from a check in the
        // app.
        assertTrue(app.server.requests.any { it.method == "PUT" && it.path == "/users/501/password" })
        // The mock database still holds the old password.
        assertEquals("ana12345", app.server.db.userByEmail("ana@example.com")?.password)
    }
}
