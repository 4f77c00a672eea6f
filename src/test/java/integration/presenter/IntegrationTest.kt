package integration.presenter

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import harness.AppHarness
import harness.openConversation
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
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
class IntegrationTest {

    /** The partner's message opens its integration: the web view loads the flow, and reaching the flow's callback closes it. */
    @Test
    fun anIntegrationMessageOpensThePartnersFlow() = AppHarness().use { app ->
        app.openConversation()
        fun button(view: View): Button? = when {
            view is Button && view.isShown && view.text == "Pedir cita" -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it)) }
            else -> null
        }
        assertTrue(app.waitFor { button(app.current.window.decorView) != null })
        button(app.current.window.decorView)!!.performClick()
        val fragments = (app.current as FragmentActivity).supportFragmentManager
        assertTrue(app.waitFor { fragments.findFragmentByTag(IntegrationWebViewFragment.CLASS_NAME) != null })
        val flow = fragments.findFragmentByTag(IntegrationWebViewFragment.CLASS_NAME) as IntegrationWebViewFragment
        assertTrue(app.waitFor { shadowOf(flow.webView).lastLoadedUrl == app.server.url + "pages/citas/c-1" })
        assertTrue(app.server.requests.any { it.path == "/api/hal/501/integrations" })
        // The partner's page goes to the callback address once the appointment is made.
        flow.webView.webViewClient.shouldOverrideUrlLoading(flow.webView, "https://api.messaging-service.example/integrations/appointments")
        assertTrue(app.waitFor { fragments.findFragmentByTag(IntegrationWebViewFragment.CLASS_NAME) == null })
    }
}
