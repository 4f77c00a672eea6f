package coches.net.detail

import ad.detail.ImageViewPagerAdapter.PagerViewHolder.VideoDetailHolder
import androidx.recyclerview.widget.RecyclerView
import harness.AppHarness
import harness.openAd
import harness.all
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

/**
 * Ad 1003's gallery ends, after its 4 photos, on its video (from the backend): the player gets the
 * stream, and the play button opens it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class VideoTest {
    @Test
    fun theGalleryEndsOnTheVideo() = AppHarness().use { app ->
        app.openAd(1003)
        val video = app.server.url + "videos/1003.m3u8"
        val pager = { app.current.findViewById<RecyclerView>(coches.net.R.id.viewPager) }
        assertTrue(app.waitFor(10000) { pager()?.adapter?.itemCount == 5 })
        pager().scrollToPosition(4)
        val play = { pager().all().firstOrNull { it.id == coches.net.R.id.playButton && it.isShown } }
        assertTrue(app.waitFor { play() != null })
        val holder = pager().findViewHolderForAdapterPosition(4) as VideoDetailHolder
        assertEquals(video, holder.player.currentMediaItem?.localConfiguration?.uri.toString())
        play()!!.performClick()
        assertEquals(video, shadowOf(app.app).nextStartedActivity.dataString)
    }
}
