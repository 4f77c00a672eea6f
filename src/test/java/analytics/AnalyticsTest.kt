package analytics

import adlist.sheetAction
import harness.AppHarness
import harness.openSearch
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
        app.openSearch()
        app.sheetAction("Compartir")
        val tracked = KoinPlatform.getKoin().get<FenleliaAnalytics>().tracked
        assertTrue(tracked.toString(), tracked.any { it.name == "Deep Link Opened" && it.properties["url"] == "android-app://wheels.example/app/search" })
        assertTrue(tracked.toString(), tracked.any { it.name == "Ad Shared Clicked" && it.properties["hit_origin"] == "List 3p Menu Ad Shared Clicked" })
    }
}
