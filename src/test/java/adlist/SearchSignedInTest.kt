package adlist

import android.net.Uri
import harness.AppHarness
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import coches.net.R
import com.fenlelia.motor.account.user.UserActivity
import harness.click
import harness.type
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
        app.open(Uri.parse("android-app://wheels.example/app/search?q=ibiza"))
        app.waitFor(10000) { app.texts().any { "1.0 TSI Style" in it } }
        sheetAction(app, "Ocultar este anuncio")
        app.click("Acceder con email")
        app.type("Email", "ana@example.com")
        app.type("Contraseña", "ana12345")
        app.click("Iniciar sesión")
        if (app.waitFor(3000) { "Más tarde" in app.texts() }) app.click("Más tarde")
        app.waitFor(8000) { app.current !is UserActivity }
        // Signed in now, hiding the ad takes it out of the results.
        sheetAction(app, "Ocultar este anuncio")
        println("SEARCHTEST hide: ${app.texts()} toast=${ShadowToast.getTextOfLatestToast()}")
        assertTrue(app.texts().toString(), app.waitFor(3000) { app.texts().none { "1.0 TSI Style" in it } })
        app.current.findViewById<android.view.View>(R.id.createAlertButton).performClick()
        app.follow(2500)
        println("SEARCHTEST alert: toast=${ShadowToast.getTextOfLatestToast()} ${app.server.requests.map { it.method + " " + it.path }}")
        assertTrue(app.server.requests.any { it.method == "POST" && it.path == "/users/501/alerts" })
        assertTrue(ShadowToast.getTextOfLatestToast() == "Búsqueda guardada como alerta")
        sheetAction(app, "Avisarme si baja de precio")
        println("SEARCHTEST pricedrop: toast=${ShadowToast.getTextOfLatestToast()} ${app.server.requests.map { it.method + " " + it.path }}")
        assertTrue(app.server.requests.any { it.method == "PUT" && it.path.startsWith("/users/501/favorites/") })
    }

    private fun dialogs(app: AppHarness): List<DialogFragment> =
        (app.current as FragmentActivity).supportFragmentManager.fragments
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>()


    /** Opens the actions of the first ad and taps one of them. */
    private fun sheetAction(app: AppHarness, text: String) {
        app.current.findViewById<android.view.View>(R.id.recyclerView).findViewById<android.view.View>(R.id.adMoreActions).performClick()
        app.follow(1500)
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && n.config.getOrNull(SemanticsActions.OnClick) != null) n
            else n.children.firstNotNullOfOrNull { find(it) }
        fun find(v: android.view.View): SemanticsNode? =
            (v as? ViewRootForTest)?.let { find(it.semanticsOwner.rootSemanticsNode) }
                ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val node = dialogs(app).firstNotNullOf { d -> d.dialog?.window?.decorView?.let { find(it) } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        app.follow(2500)
    }
}
