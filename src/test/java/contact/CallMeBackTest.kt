package contact

import com.fenlelia.messaging.core.conversation.ui.ConversationActivity
import harness.AppHarness
import harness.openAd
import harness.enter
import harness.signIn
import harness.tap
import harness.windows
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
class CallMeBackTest {
    /** Signed in without a phone, "Chat" on a dealer's ad first asks for a phone to be called back on: the dealer gets it, then the chat opens. */
    @Test
    fun callMeBackSendsThePhoneThenOpensTheChat() = AppHarness().use { app ->
        app.signIn("sara@example.com", "sara12345")
        app.openAd(1001)
        app.tap("Chat")
        // A number that is not nine digits is refused on the form.
        app.enter("Tu teléfono", "64455")
        app.tap("Enviar")
        assertTrue(app.waitFor { app.windows().any { w -> app.texts(w).any { "Teléfono no válido" in it } } })
        app.enter("Tu teléfono", "644555666")
        app.tap("Enviar")
        assertTrue(app.waitFor { app.server.db.records("callback").single().let { it.values["adId"] == "1001" && it.values["phone"] == "644555666" } })
        assertTrue(app.waitFor { app.current is ConversationActivity })
    }
}
