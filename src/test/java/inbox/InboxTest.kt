package inbox

import coches.net.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import harness.AppHarness
import harness.signInWithEmail
import harness.openSignIn
import harness.tab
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
class InboxTest {

    /** Signed in, the inbox tab shows the unread badge and lists the user's conversations from the messaging server. */
    @Test
    fun inboxTabListsTheSignedInUsersConversations() = AppHarness().use { app ->
        app.launch()
        app.tab(R.id.nav_inbox)
        assertTrue(app.texts().toString(), app.waitFor { "Inicia sesión para ver tus mensajes" in app.texts() })
        // The inbox has no sign-in button of its own: sign in from the alerts section.
        app.openSignIn()
        app.signInWithEmail("ana@example.com", "ana12345")
        val navigation = app.current.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertTrue(app.waitFor { navigation.getBadge(R.id.nav_inbox)?.isVisible == true })
        app.tab(R.id.nav_inbox)
        assertTrue(app.texts().toString() + app.server.requests.map { it.method + " " + it.path }, app.waitFor(8000) { "Podemos reservarte una prueba el sábado por la mañana." in app.texts() })
        assertTrue(app.server.requests.any { it.path == "/api/hal/501/conversations" })
    }
}
