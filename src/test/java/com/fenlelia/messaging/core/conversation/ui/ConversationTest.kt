package com.fenlelia.messaging.core.conversation.ui

import android.view.View
import android.widget.EditText
import coches.net.R
import harness.AppHarness
import harness.openConversation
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
class ConversationTest {

    /**
     * Signed in, a tap on a conversation of the inbox opens it with its messages and marks it
     * read; a message written there is sent in the background and shows in the conversation.
     */
    @Test
    fun fromTheInboxAConversationOpensIsReadAndSendsAMessage() = AppHarness().use { app ->
        app.openConversation()
        assertTrue(app.waitFor { app.server.requests.any { it.method == "PUT" && it.path == "/api/hal/501/conversations/c-1/read" } })

        app.current.findViewById<EditText>(R.id.mc_reply_text).setText("¿Puedo ir el sábado a las diez?")
        app.current.findViewById<View>(R.id.mc_reply_send).performClick()
        assertTrue(app.server.requests.map { it.method + " " + it.path }.toString(), app.waitFor(8000) {
            app.server.requests.any { it.method == "POST" && it.path == "/api/hal/501/conversations/c-1/messages" && "¿Puedo ir el sábado a las diez?" in it.body }
        })
        assertTrue(app.texts().toString(), app.waitFor { "¿Puedo ir el sábado a las diez?" in app.texts() })
    }
}
