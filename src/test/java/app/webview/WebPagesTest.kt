package app.webview

import android.webkit.WebView
import com.fenlelia.motor.common.webview.ui.InternalUrlActivity
import harness.AppHarness
import harness.awaitDrawn
import harness.openSettings
import harness.animationsOff
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class WebPagesTest {

    /** "Ayuda" in the home's settings menu opens the help site in the app's web screen, under that title. */
    @Test
    fun helpFromHomeMenuOpensTheHelpPage() = AppHarness().use { app ->
        app.animationsOff()
        app.launch()
        assertTrue(app.awaitDrawn("Bienvenido"))
        app.openSettings("Ayuda")
        app.follow()
        val page = app.current
        assertTrue(page.javaClass.name, page is InternalUrlActivity)
        assertEquals("Ayuda", page.title)
        assertTrue(shadowOf(page.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView).lastLoadedUrl.matches(Regex("https://help-[ab]\\.example/hc/es")))
    }
}
