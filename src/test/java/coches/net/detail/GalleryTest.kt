/*
 * Opens ad 1001, clicks its clickable photo, and waits for the full-screen gallery to hold the
 * four photo paths in order.
 */
package coches.net.detail

import coches.net.adDetail.views.AdDetailFullScreenImagesActivity
import harness.AppHarness
import harness.all
import harness.openAd
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** A tap on the photo of ad 1001's detail opens the ad's 4 photos (from the backend) full screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class GalleryTest {
    @Test
    fun tapOnThePhotoOpensTheGallery() = AppHarness().use { app ->
        app.openAd(1001)
        // Searched again on each call, and only a shown view with a click listener counts.
        fun photo() = app.current.window.decorView.all().firstOrNull { it.id == coches.net.R.id.imageView && it.hasOnClickListeners() && it.isShown }
        assertTrue(app.waitFor(10000) { photo() != null })
        photo()!!.performClick()
        app.follow(3000)
        // Each image is cut after "/images/", so a URL ending in /images/ads/1001/3.png gives
        // ads/1001/3.png. The list must equal 1.png to 4.png in order. While another activity is
        // current, the cast gives null and the check fails.
        assertTrue(app.waitFor(10000) {
            (app.current as? AdDetailFullScreenImagesActivity)?.images?.map { it.toString().substringAfter("/images/") } == (1..4).map { "ads/1001/$it.png" }
        })
    }
}
