package adlist

import androidx.recyclerview.widget.RecyclerView
import coches.net.R
import com.google.android.gms.ads.admanager.AdManagerAdView
import harness.AppHarness
import harness.openSearch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The search results show the advertising configuration's display ad among the ads. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class DisplayAdsTest {
    /** The listing position goes after the third result, as a banner requested from the ad network for its ad unit. */
    @Test
    fun searchShowsTheListingAdSlot() = AppHarness().use { app ->
        app.openSearch()
        val list = app.current.findViewById<RecyclerView>(R.id.recyclerView)
        app.follow(500)
        val row = list.findViewHolderForAdapterPosition(3)!!.itemView as android.view.ViewGroup
        val banner = row.getChildAt(0) as AdManagerAdView
        assertEquals("/cochesnet/listing", banner.adUnitId)
        assertTrue(app.texts().toString(), "Ad /cochesnet/listing" in app.texts(row))
        assertTrue(app.texts(list.findViewHolderForAdapterPosition(4)!!.itemView).isNotEmpty())
    }
}
