package inbox

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import coches.net.R
import harness.AppHarness
import harness.tab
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
class InboxRefreshTest {

    /** Signed out, a pull on the inbox ends: the spinner stops and the sign-in message stays. */
    @Test
    fun aPullWhileSignedOutStopsTheSpinner() = AppHarness().use { app ->
        app.launch()
        app.tab(R.id.nav_inbox)
        assertTrue(app.waitFor { "Inicia sesión para ver tus mensajes" in app.texts() })
        val refresh = app.current.findViewById<SwipeRefreshLayout>(R.id.inbox_refresh)
        // A pull shows the spinner and, once the spinner's animation ends, calls the listener;
        // Robolectric draws no frames to end it, so the listener is called here.
        refresh.isRefreshing = true
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh)
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        app.follow()
        assertFalse(refresh.isRefreshing)
        assertTrue(app.texts().toString(), "Inicia sesión para ver tus mensajes" in app.texts())
    }
}
