package coches.net.user

import coches.net.R
import harness.AppHarness
import harness.tap
import harness.tab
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
class LogoutTest {

    /** Signing out from the profile closes it; the alerts tab then asks to sign in again. */
    @Test
    fun logOut() = AppHarness().use { app ->
        app.openProfile()
        app.tap("Cerrar sesión")
        assertEquals("coches.net.PrincipalActivity", app.current.javaClass.name)
        app.tab(R.id.nav_alerts)
        assertTrue(app.texts().toString(), app.waitFor { "Inicia sesión para ver tus alertas" in app.texts() })
    }
}
