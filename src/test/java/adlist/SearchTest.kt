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

/** The search section: the listing of the current search. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class SearchTest {
    /** The search link opens the search section, which asks the backend for the listing and shows its ads. */
    @Test
    fun searchShowsTheListing() = AppHarness().use { app ->
        app.open(Uri.parse("android-app://wheels.example/app/search"))
        val shown = app.waitFor(10000) { app.texts().any { "1.0 TSI Style" in it } }
        assertTrue(app.server.requests.any { it.path == "/search/listing" })
        assertTrue(shown)
        assertTrue("23 anuncios" in app.texts())
    }

    /**
     * The actions on an ad of the results: "Compartir" shows the ad's link; "Ocultar este anuncio"
     * asks a signed-out user to sign in first.
     */
    @Test
    fun adActionsShareAndHide() = AppHarness().use { app ->
        app.open(Uri.parse("android-app://wheels.example/app/search"))
        app.waitFor(10000) { app.texts().any { "1.0 TSI Style" in it } }
        sheetAction(app, "Compartir")
        assertTrue(sheetTexts(app).toString(), "https://wheels.example/ad/1001" in sheetTexts(app))
        sheetAction(app, "Ocultar este anuncio")
        assertTrue(app.current is UserActivity)
        assertTrue("Inicia sesión para ocultar anuncios" in app.texts())
    }

    private fun dialogs(app: AppHarness): List<DialogFragment> =
        (app.current as FragmentActivity).supportFragmentManager.fragments
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>()

    private fun sheetTexts(app: AppHarness): List<String> = dialogs(app).flatMap { d -> d.dialog?.window?.decorView?.let { app.texts(it) }.orEmpty() }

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
