package analytics

import android.net.Uri
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import coches.net.R
import harness.AppHarness
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The app's events reach the analytics SDK that hands them to the vendors. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class AnalyticsTest {
    /** The opened link and a share from the results are tracked, with the properties the events carry. */
    @Test
    fun searchEventsAreTracked() = AppHarness().use { app ->
        app.open(Uri.parse("android-app://wheels.example/app/search"))
        app.waitFor(10000) { app.texts().any { "1.0 TSI Style" in it } }
        app.current.findViewById<android.view.View>(R.id.recyclerView).findViewById<android.view.View>(R.id.adMoreActions).performClick()
        app.follow(1500)
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Compartir" } == true && n.config.getOrNull(SemanticsActions.OnClick) != null) n
            else n.children.firstNotNullOfOrNull { find(it) }
        fun find(v: android.view.View): SemanticsNode? =
            (v as? ViewRootForTest)?.let { find(it.semanticsOwner.rootSemanticsNode) }
                ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val sheet = (app.current as FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>().single()
        find(sheet.dialog!!.window!!.decorView)!!.config[SemanticsActions.OnClick].action!!.invoke()
        app.follow(1500)
        val tracked = KoinPlatform.getKoin().get<FenleliaAnalytics>().tracked
        assertTrue(tracked.toString(), tracked.any { it.name == "Deep Link Opened" && it.properties["url"] == "android-app://wheels.example/app/search" })
        assertTrue(tracked.toString(), tracked.any { it.name == "Ad Shared Clicked" && it.properties["hit_origin"] == "List 3p Menu Ad Shared Clicked" })
    }
}
