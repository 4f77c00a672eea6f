package app.alerts

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import coches.net.R
import harness.AppHarness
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
class AlertsTest {

    /** The alerts tab asks to sign in; after signing in there, it lists the user's alerts from the server. */
    @Test
    fun signInFromAlertsTabListsTheUsersAlerts() = AppHarness().use { app ->
        app.launch()
        app.tab(R.id.nav_alerts)
        assertTrue(app.texts().toString(), app.waitFor { "Inicia sesión para ver tus alertas" in app.texts() })
        app.click("Iniciar sesión")
        app.follow()
        app.click("Acceder con email")
        app.follow()
        app.type("Email", "ana@example.com")
        app.type("Contraseña", "ana12345")
        app.click("Iniciar sesión")
        app.click("Más tarde") // the push-permission onboarding that follows a sign-in
        // Back on the main screen, the alerts section opens again, now for the signed-in user.
        app.tab(R.id.nav_home)
        app.tab(R.id.nav_alerts)
        assertTrue(app.texts().toString() + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + app.server.requests.map { it.method + " " + it.path + " " + it.body.take(300) }, app.waitFor(8000) { "Seat Ibiza hasta 15.000 €" in app.texts() })
        assertTrue(app.server.requests.any { it.path == "/users/501/alerts" })
    }
}

/** The Compose node whose text (or label) is [text], on the screen on top. */
internal fun AppHarness.node(text: String): SemanticsNode {
    fun find(view: View): SemanticsNode? {
        if (view.visibility != View.VISIBLE) return null
        if (view is ViewRootForTest) {
            fun walk(n: SemanticsNode): SemanticsNode? {
                val texts = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
                if (text in texts && (n.config.getOrNull(SemanticsActions.OnClick) != null || n.config.getOrNull(SemanticsActions.SetText) != null)) return n
                n.children.forEach { c -> walk(c)?.let { return it } }
                return null
            }
            walk(view.semanticsOwner.rootSemanticsNode)?.let { return it }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
        return null
    }
    return requireNotNull(find(current.window.decorView)) { "no \"$text\" on ${current.javaClass.name}: ${texts()}" }
}

internal fun AppHarness.click(text: String) {
    await(text)
    node(text).config[SemanticsActions.OnClick].action?.invoke()
    follow(500)
}

internal fun AppHarness.type(label: String, value: String) {
    await(label)
    node(label).config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
    follow(200)
}

/** Follows the app (starting what it starts) until [text] shows, for up to 8 s. */
internal fun AppHarness.await(text: String) {
    val end = System.currentTimeMillis() + 8000
    while (System.currentTimeMillis() < end && runCatching { node(text) }.isFailure) follow(200)
}

/** Taps the bottom-navigation item [id] of the main screen, once it shows. */
internal fun AppHarness.tab(id: Int) {
    val end = System.currentTimeMillis() + 8000
    while (System.currentTimeMillis() < end && current.findViewById<View>(id) == null) follow(200)
    current.findViewById<View>(id).performClick()
    follow(300)
}
