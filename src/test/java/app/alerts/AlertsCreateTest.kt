/*
 * Signs in, opens the search link, saves the listed search as an alert, and checks both the
 * server's POST for user 501 and the alerts screen. Sign-in comes first so the alert is created
 * under that account's path.
 */
package app.alerts

import android.Manifest
import android.net.Uri
import android.widget.Button
import coches.net.R
import harness.AppHarness
import harness.signIn
import harness.animationsOff
import harness.tap
import harness.tab
import harness.enter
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
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class AlertsCreateTest {

    /** A signed-in user saves the current search as an alert from the listing; the server stores it for the user. */
    @Test
    fun createAlertFromTheListing() = AppHarness().use { app ->
        app.animationsOff()
        // Notifications already allowed, so saving the search asks for no permission.
        shadowOf(app.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.signIn("ana@example.com", "ana12345")
        app.open(Uri.parse("android-app://wheels.example/app/search"))
        // The button is looked up on the current activity, so the listing must have been requested
        // before the click.
        assertTrue(app.waitFor(8000) { app.server.requests.any { it.path == "/search/listing" } })
        app.current.findViewById<Button>(R.id.createAlertButton).performClick()
        app.follow(1000)
        assertTrue(app.server.requests.toString(), app.waitFor { app.server.requests.any { it.method == "POST" && it.path == "/users/501/alerts" } })
        app.open(Uri.parse("android-app://wheels.example/app/alerts"))
        // After the same sign-in, AlertsManageTest finds two cards marked "Inmediata" before any
        // change. A third frequency label here therefore means the saved search joined the list as
        // a new card.
        assertTrue(app.texts().toString(), app.waitFor(8000) { app.texts().count { it == "Inmediata" || it == "Diaria" } == 3 })
    }
}
