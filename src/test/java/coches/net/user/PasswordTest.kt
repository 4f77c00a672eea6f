/*
 * Changes Ana's password through changePassword, giving her correct current password, and checks
 * the request and the confirmation toast.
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class PasswordTest {

    /** From the profile, the password is changed with the current one; the server takes the new one. */
    @Test
    fun changeThePassword() = AppHarness().use { app ->
        app.changePassword("ana12345")
        // Exactly one PUT to user 501's password path must have been sent.
        val put = app.server.requests.single { it.method == "PUT" && it.path == "/users/501/password" }
        // ana54321 is the new password that changePassword types in both fields.
        assertTrue(put.body, "ana54321" in put.body)
        // The latest toast must confirm the change.
        assertEquals("Contraseña cambiada", ShadowToast.getTextOfLatestToast())
    }
}
