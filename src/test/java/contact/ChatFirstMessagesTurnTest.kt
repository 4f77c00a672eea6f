package contact

import com.fenlelia.messaging.core.conversation.ui.ConversationActivity
import harness.AppHarness
import harness.openAd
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
class ChatFirstMessagesTurnTest {

    /**
     * Signed in with a phone, "Chat" first offers messages to start with; the screen turned (the
     * activity made again) meanwhile, they still show and the one chosen opens the chat.
     */
    @Test
    fun firstMessagesStillOpenTheChatAfterTheScreenTurns() = AppHarness().use { app ->
        app.signIn("ana@example.com", "ana12345")
        app.openAd(1001)
        app.tap("Chat")
        assertTrue(app.waitFor { app.windows().any { w -> "¿Qué quieres preguntar al vendedor?" in app.texts(w) } })
        app.current.recreate()
        app.follow()
        app.tap("Hola, me interesa tu Seat Ibiza 1.0 TSI Style. ¿Sigue disponible?")
        app.tap("Enviar")
        assertTrue(app.waitFor { app.current is ConversationActivity })
    }
}
