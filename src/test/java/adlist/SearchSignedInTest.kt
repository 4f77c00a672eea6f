package adlist

import harness.AppHarness
import harness.openSearch
import harness.signInWithEmail
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import coches.net.R
import com.fenlelia.motor.account.user.UserActivity
import harness.tap
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The search's actions that need a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class SearchSignedInTest {
    /**
     * Signed in (from the hide action's prompt), the user hides the ad, saves the searched words as
     * an alert and follows another ad's price.
     */
    @Test
    fun signedInHideAlertAndPriceDrop() = AppHarness().use { app ->
        shadowOf(app.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        app.openSearch("tsi")
        app.sheetAction("Ocultar este anuncio")
        app.signInWithEmail("ana@example.com", "ana12345")
        app.waitFor(8000) { app.current !is UserActivity }
        // Signed in now, hiding the ad takes it out of the results.
        app.sheetAction("Ocultar este anuncio")
        assertTrue(app.texts().toString(), app.waitFor(3000) { app.texts().none { "1.0 TSI Style" in it } })
        app.current.findViewById<android.view.View>(R.id.createAlertButton).performClick()
        app.follow(2500)
        assertTrue(app.server.requests.any { it.method == "POST" && it.path == "/users/501/alerts" })
        assertTrue(ShadowToast.getTextOfLatestToast() == "Búsqueda guardada como alerta")
        app.sheetAction("Avisarme si baja de precio")
        assertTrue(app.server.requests.any { it.method == "PUT" && it.path.startsWith("/users/501/favorites/") })
    }
}
