package lastviewed

import app.navigation2.DeepLinks
import harness.AppHarness
import harness.awaitDrawn
import harness.openAd
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The ads the user opened are kept as recently viewed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class LastViewedTest {
    /** An ad opened from its link is stored among the last viewed ads, which the home and the search read back. */
    @Test
    fun openedAdIsStoredAsViewed() = AppHarness().use { app ->
        app.openAd(1009)
        app.waitFor(10000) { app.texts().any { "e-208 GT" in it } }
        val lastViewed = KoinPlatform.getKoin().get<GetLastViewedAdsUseCase>()
        assertTrue(app.waitFor(5000) { lastViewed().subscribeOn(Schedulers.io()).blockingGet().any { it.id == "1009" } })
        // The home shows it in its recently viewed block.
        app.open(DeepLinks.homeUri)
        assertTrue(app.awaitDrawn("Vistos recientemente"))
        assertTrue(app.texts().any { "e-208 GT" in it })
    }
}
