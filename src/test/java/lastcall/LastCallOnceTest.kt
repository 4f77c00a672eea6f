package lastcall

import harness.AppHarness
import harness.tap
import org.junit.Assert.assertEquals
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
class LastCallOnceTest {
    /** The offer shows once an ad: closed without an answer, it is not offered again on coming back, though the dealer still offers it. */
    @Test
    fun lastCallIsOfferedOnce() = AppHarness().use { app ->
        app.comeBackToTheNewCar()
        assertTrue(app.waitFor(8000) { app.offered() })
        app.tap("Cerrar")
        app.leaveAndReturn()
        assertFalse(app.waitFor(3000) { app.offered() })
        assertEquals(1, app.server.requests.count { it.path.endsWith("/ad/1007/lastcall") })
    }
}
