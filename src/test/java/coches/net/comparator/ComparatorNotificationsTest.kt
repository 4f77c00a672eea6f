/*
 * Checks that accepting the comparator's offer to turn notifications on makes the app ask for
 * POST_NOTIFICATIONS. Notifications are switched off through Robolectric's shadow before the
 * comparator opens. The test then waits for the offer across all windows, clicks the latest
 * dialog's positive button directly, and reads the permission request from the current activity's
 * shadow.
 */
package coches.net.comparator

import android.Manifest
import android.app.NotificationManager
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import coches.net.R
import coches.net.comparator.view.ComparatorActivity
import harness.AppHarness
import harness.awaitDrawn
import harness.animationsOff
import harness.signIn
import harness.tab
import harness.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/** The comparator's offer to turn notifications on (a test class of its own: one sign-in a class). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class ComparatorNotificationsTest {
    /** Notifications off and never asked for: accepting the comparator's offer to turn them on asks the system for the permission. */
    @Test
    fun turningNotificationsOnAsksForThePermission() = AppHarness().use { app ->
        app.animationsOff()
        app.signIn("ana@example.com", "ana12345")
        // Turned off after sign-in and before the comparator opens, so the comparator finds
        // notifications disabled.
        shadowOf(app.app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        app.tab(R.id.nav_home)
        assertTrue(app.awaitDrawn("Comparar"))
        app.tap("Comparar")
        assertTrue(app.current.javaClass.name, app.waitFor { app.current is ComparatorActivity })
        // A dialog draws in a window of its own, so the texts of every window are gathered rather
        // than only the activity's.
        assertTrue(app.waitFor { "Activa las notificaciones" in app.screenWindows().flatMap { app.texts(it) } })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.follow(500)
        // Exactly this one permission must have been requested. With no request at all, the ?.
        // chain gives null, which differs from the list.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(app.current).lastRequestedPermission?.requestedPermissions?.toList())
    }
}
