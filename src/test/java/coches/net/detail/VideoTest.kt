/*
 * Walks from the flash offers to ad 1003 in the detail pager, scrolls its gallery to the last
 * page, and checks both the player's stream and the intent the play button starts. Lookups are
 * lambdas that search the fragments and views again on each call. Reads that can throw are wrapped
 * in runCatching, so a throw counts as false.
 */
package coches.net.detail

import ad.detail.AdDetailFragment
import ad.detail.ImageViewPagerAdapter.PagerViewHolder.VideoDetailHolder
import coches.net.adDetail.views.AdDetailActivity
import androidx.recyclerview.widget.RecyclerView
import harness.AppHarness
import harness.awaitDrawn
import harness.all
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

/**
 * Ad 1003, swiped to in the details of the search's ads (opened from a flash offer), starts from
 * its list ad; its gallery then ends, after its 4 photos, on its video (from the backend): the
 * player gets the stream, and the play button opens it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class VideoTest {
    @Test
    fun theGalleryEndsOnTheVideo() = AppHarness().use { app ->
        app.launch()
        assertTrue(app.awaitDrawn("Chollos en coches nuevos"))
        app.tap("Chollos en coches nuevos")
        app.tap("31900 €")
        val ads = app.current as AdDetailActivity
        // Any exception while reading the adapter's items counts as false.
        assertTrue(app.waitFor(10000) { runCatching { ads.adapter.items.any { it.adId == "1003" } }.getOrDefault(false) })
        ads.pager.currentItem = ads.adapter.items.indexOfFirst { it.adId == "1003" }
        app.follow(3000)
        val video = app.server.url + "videos/1003.m3u8"
        // first throws when there is no resumed fragment for ad 1003; runCatching on the next line
        // turns that into false.
        val pager = { ads.supportFragmentManager.fragments.filterIsInstance<AdDetailFragment>().first { it.adId == 1003 && it.isResumed }.binding.viewPager }
        // Five pages: the four photos and then the video, so the video sits at index 4.
        assertTrue(app.waitFor(10000) { runCatching { pager().adapter?.itemCount == 5 }.getOrDefault(false) })
        pager().scrollToPosition(4)
        val play = { pager().all().firstOrNull { it.id == coches.net.R.id.playButton && it.isShown } }
        assertTrue(app.waitFor { play() != null })
        val holder = pager().findViewHolderForAdapterPosition(4) as VideoDetailHolder
        // If the player has no media item, toString of the null URI gives "null" and the
        // comparison fails.
        assertEquals(video, holder.player.currentMediaItem?.localConfiguration?.uri.toString())
        play()!!.performClick()
        // nextStartedActivity takes the intent the play button started, and its data must be the
        // same stream URL.
        assertEquals(video, shadowOf(app.app).nextStartedActivity.dataString)
    }
}
