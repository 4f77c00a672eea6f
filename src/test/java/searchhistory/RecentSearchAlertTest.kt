package searchhistory

import android.Manifest
import android.app.NotificationManager
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import coches.net.R
import coches.net.filter.openFilters
import harness.AppHarness
import harness.awaitDrawn
import harness.awaitNode
import harness.has
import harness.openSignIn
import harness.press
import harness.signInWithEmail
import harness.tab
import harness.tap
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** A recent search saved as an alert (a class of its own: after another test in the same JVM the filter form stays empty). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
class RecentSearchAlertTest {
    /**
     * A recent search saved as an alert from the home, the push offer accepted while notifications
     * are off and never asked for: the system asks for the permission; the app's settings stay shut.
     */
    @Test
    fun savingARecentSearchWithPushAsksForThePermission() = AppHarness().use { app ->
        app.openFilters()
        app.tap("Km 0")
        app.tap("2 anuncios")
        app.waitFor { "2 anuncios" in app.texts() }
        app.launch()
        app.openSignIn()
        app.signInWithEmail("carlos@example.com", "carlos12345")
        shadowOf(app.app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        app.tab(R.id.nav_home)
        assertTrue(app.texts().toString(), app.awaitDrawn("Búsquedas recientes"))
        val title = app.awaitNode("title") { it.has("Búsquedas recientes") }.boundsInRoot.top
        app.press(app.awaitNode("save", merged = true) { it.has("Crear alerta") && SemanticsActions.OnClick in it.config && it.boundsInRoot.top > title })
        app.tap("Aceptar")
        app.follow(1000)
        assertTrue(app.outside.toString(), app.outside.none { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS })
        val asked = shadowOf(app.current).lastRequestedPermission?.requestedPermissions.orEmpty()
        assertTrue(asked.toList().toString(), Manifest.permission.POST_NOTIFICATIONS in asked)
    }
}
