/*
 * Checks that a reply holding a phone number is held back until sharing is confirmed. The test
 * types the text and clicks send, then lets pending work run with follow. It asserts that no
 * message POST has reached the stub server yet, clicks the share button in the latest dialog, and
 * waits up to 8 seconds for the POST carrying the text.
 */
package messaging.confirmshare

import android.view.View
import android.widget.Button
import android.widget.EditText
import coches.net.R
import harness.AppHarness
import harness.openConversation
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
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
class ConfirmShareTest {

    /** A message with a phone number is sent only once the user confirms sharing it. */
    @Test
    fun aMessageWithContactDetailsIsSentOnceSharingIsConfirmed() = AppHarness().use { app ->
        app.openConversation()
        app.current.findViewById<EditText>(R.id.mc_reply_text).setText("Llámame al 600 111 222")
        app.current.findViewById<View>(R.id.mc_reply_send).performClick()
        app.follow()
        // endsWith covers any conversation's messages path, so a send to any conversation would
        // fail this step.
        assertFalse(app.server.requests.any { it.method == "POST" && it.path.endsWith("/messages") })
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.share_button).performClick()
        assertTrue(app.waitFor(8000) {
            app.server.requests.any { it.method == "POST" && it.path == "/api/hal/501/conversations/c-1/messages" && "Llámame al 600 111 222" in it.body }
        })
    }
}
