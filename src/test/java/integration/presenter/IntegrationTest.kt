/*
 * Drives the app from an open conversation into a partner integration and back out. It taps the
 * message's action, waits for the web-view fragment to be added under its class-name tag, and
 * checks the web view's last load and the integrations request on the stub server. It then hands
 * the callback address to the web view's client as if the page had navigated there, and waits for
 * that fragment to be removed.
 */
package integration.presenter

import androidx.fragment.app.FragmentActivity
import harness.AppHarness
import harness.tap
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
        app.tap("Pedir cita")
        val fragments = (app.current as FragmentActivity).supportFragmentManager
        assertTrue(app.waitFor { fragments.findFragmentByTag(IntegrationWebViewFragment.CLASS_NAME) != null })
        val flow = fragments.findFragmentByTag(IntegrationWebViewFragment.CLASS_NAME) as IntegrationWebViewFragment
        // The expected address is the stub server's base URL followed directly by the page path,
        // with no slash added between them; waitFor polls until the web view's shadow records that
        // load.
        assertTrue(app.waitFor { shadowOf(flow.webView).lastLoadedUrl == app.server.url + "pages/citas/c-1" })
        assertTrue(app.server.requests.any { it.path == "/api/hal/501/integrations" })
        // The partner's page goes to the callback address once the appointment is made.
        flow.webView.webViewClient.shouldOverrideUrlLoading(flow.webView, "https://api.messaging-service.example/integrations/appointments")
        assertTrue(app.waitFor { fragments.findFragmentByTag(IntegrationWebViewFragment.CLASS_NAME) == null })
    }
}
