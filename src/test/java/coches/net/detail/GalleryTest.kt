package coches.net.detail

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import coches.net.adDetail.views.AdDetailFullScreenImagesActivity
import harness.AppHarness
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
        app.open(Uri.parse("android-app://wheels.example/app/detail/1001"))
        app.follow(3000)
        fun photo(v: View): View? = if (v.id == coches.net.R.id.imageView && v.hasOnClickListeners() && v.isShown) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { photo(g.getChildAt(it)) } }
        assertTrue(app.waitFor(10000) { photo(app.current.window.decorView) != null })
        photo(app.current.window.decorView)!!.performClick()
        app.follow(3000)
        assertTrue(app.waitFor(10000) {
            (app.current as? AdDetailFullScreenImagesActivity)?.images?.map { it.toString().substringAfter("/images/") } == (1..4).map { "ads/1001/$it.png" }
        })
    }
}
