/*
 * Starts the app signed out and checks that the my ads tab asks the user to sign in. It then signs
 * in through that tab's own action. Finally it checks that the list shows the ads the server
 * returns for user 502.
 */
package coches.net.welneBex

import coches.net.R
import harness.AppHarness
import harness.signInWithEmail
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
class MyAdsTest {

    /** The my ads section asks to sign in; signed in, it lists the user's ads from the server. */
    @Test
    fun signInFromMyAdsListsTheUsersAds() = AppHarness().use { app ->
        app.launch()
        app.tab(R.id.nav_myads)
        assertTrue(app.texts().toString(), app.waitFor { "Inicia sesión para ver y gestionar tus anuncios" in app.texts() })
        // The prompt's action is clicked by view id, and follow moves the harness on to the screen
        // it opens.
        app.current.findViewById<android.view.View>(R.id.myads_message_action).performClick()
        app.follow()
        app.signInWithEmail("luis@example.com", "luis12345")
        // Leaving for home and coming back reopens my ads after the sign-in, and only then is the
        // list expected.
        app.tab(R.id.nav_home)
        app.tab(R.id.nav_myads)
        assertTrue(app.texts().toString(), app.waitFor(8000) { "Kawasaki Versys 650 Tourer" in app.texts() })
        // Price and the year, mileage and place line are checked as the list formats them, with a
        // dot for thousands as in 6.400 €.
        assertTrue(app.texts().containsAll(listOf("Volkswagen T-Roc 1.0 TSI Advance", "6.400 €", "2019 · 30.000 km · Valencia")))
        assertTrue(app.server.requests.any { it.path == "/ad-publisher/users/502/ads" })
    }
}
