/*
 * Checks which page and title the app's web screen shows for the settings menu's help entry and,
 * once signed in, for the help, page and legal links. Each check reads the activity title and the
 * last URL loaded by the WebView at the screen's content root. A layout whose content root isn't a
 * WebView therefore fails the cast.
 */
package app.webview

import android.net.Uri
import android.webkit.WebView
import com.fenlelia.motor.common.webview.ui.InternalUrlActivity
import harness.AppHarness
import harness.awaitDrawn
import harness.openSettings
import harness.openSignIn
import harness.signInWithEmail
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

    /**
     * "Ayuda" in the home's settings menu opens the help site in the app's web screen, under that title;
     * signed in, the help link opens it too, a page link its document under its title, a legal link its text.
     */
    @Test
    fun helpFromHomeMenuOpensTheHelpPage() = AppHarness().use { app ->
        fun shown() = app.current.title?.toString() to shadowOf(app.current.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView).lastLoadedUrl
        app.animationsOff()
        app.launch()
        assertTrue(app.awaitDrawn("Bienvenido"))
        app.openSettings("Ayuda")
        app.follow()
        val page = app.current
        assertTrue(page.javaClass.name, page is InternalUrlActivity)
        val (title, help) = shown()
        assertEquals("Ayuda", title)
        // Either help host, a or b, is accepted; the later expectations reuse whichever one
        // appeared.
        assertTrue(help.matches(Regex("https://help-[ab]\\.example/hc/es")))
        app.back()
        app.openSignIn()
        app.signInWithEmail("ana@example.com", "ana12345")
        val opened = listOf("help", "page/360?title=Garantía", "legal/terms").map { app.open(Uri.parse("android-app://wheels.example/app/$it")); shown() }
        assertEquals(listOf("Ayuda" to help, "Garantía" to "$help/articles/360", null to "https://legal.example/terms"), opened)
    }
}
