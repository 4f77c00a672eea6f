/*
 * Shows favourite ads as swipeable pages, opening on the ad whose id came with the launching
 * intent, and returns to the caller the page it opened on and the page showing when it closed. The
 * presenter is built by Koin with this activity as its parameter, registered as a lifecycle
 * observer in onCreate, and delivers ads through showAds. The first delivery builds the pager
 * adapter and page listener, and later deliveries only swap the pages. A page listener tracks
 * currentPosition, which is saved across recreation and returned with startPosition on both finish
 * paths.
 */
package coches.net.favorites.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import base.BaseActivity
import coches.net.core.extensions.bindView
import coches.net.ui.DefaultPageViewPager
import com.fenlelia.motor.features.addetail.R
import favoritedetail.FavoriteAdDetailPresenter
import favoritedetail.FavoriteAdDetailView
import domain.FavoriteAdItem as FavoriteAd
import favoritepager.FavoriteAdPagerAdapter
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class FavoriteAdDetailActivity : BaseActivity(), FavoriteAdDetailView {

    private val pager: DefaultPageViewPager by bindView(R.id.pager)

    /**
     * Created lazily on first access, which happens in onCreate when it is registered as a
     * lifecycle observer; parametersOf(this) hands this activity to the presenter as its view.
     */
    private val observer: FavoriteAdDetailPresenter by lazy {
        get<FavoriteAdDetailPresenter> { parametersOf(this) }
    }

    private val loading: View by bindView(R.id.loading)

    /**
     * Index in the ads list of the ad named by EXTRA_ADID; stays 0 until the first showAds.
     */
    private var startPosition: Int = 0
    private var currentPosition: Int = 0
    private var adId: Int = 0
    /**
     * True when onCreate received saved state, so that the first showAds keeps the saved page.
     */
    private var restored: Boolean = false

    override fun showAds(ads: List<FavoriteAd>) {
        (pager.adapter as FavoriteAdPagerAdapter?)?.let { adapter ->
            loading.visibility = View.GONE
            adapter.pages = ads
            adapter.notifyDataSetChanged()
        } ?: run {
            // First load: start on the ad this screen was opened for
            // Ids are compared as strings. If no ad matches, for example when adId is -1,
            // startPosition becomes -1, and so does currentPosition unless it was restored.
            startPosition = ads.indexOfFirst { it.ad.id == adId.toString() }
            if (!restored) {
                // When restored from saved state, the saved page is kept.
                currentPosition = startPosition
            }
            loading.visibility = View.GONE
            val newAdapter = FavoriteAdPagerAdapter(supportFragmentManager).also {
                it.pages = emptyList()
                it.pages = ads
                it.notifyDataSetChanged()
            }
            pager.setDefaultPage(currentPosition)
            pager.adapter = newAdapter
            pager.pageMargin = resources.getDimensionPixelSize(R.dimen.page_margin)
            // Added only on the first load, so one listener keeps currentPosition in step with
            // swipes for onSaveInstanceState and both finish paths.
            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

                override fun onPageScrollStateChanged(state: Int) = Unit

                override fun onPageSelected(position: Int) {
                    currentPosition = position
                }

            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = intent.extras
        setContentView(R.layout.detail_pager)
        lifecycle.addObserver(observer)
        // A missing extra and missing intent extras both give -1.
        adId = extras?.getInt(Companion.EXTRA_ADID, -1) ?: -1
        // 0 on a fresh start, where showAds then sets it to the start page.
        currentPosition = savedInstanceState?.getInt(Companion.STATE_CURRENT_POSITION) ?: 0
        restored = savedInstanceState != null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onCreate reads this back under the same key after recreation.
        outState.putInt(Companion.STATE_CURRENT_POSITION, currentPosition)
    }

    /**
     * The result is OK, with extras telling the caller where the pager opened and where the user
     * left it.
     */
    override fun finish() {
        val data = Intent().apply {
            putExtra(Companion.EXTRA_START_POSITION, startPosition)
            putExtra(Companion.EXTRA_CURRENT_POSITION, currentPosition)
        }
        setResult(Activity.RESULT_OK, data)
        super.finish()
    }

    /**
     * Sets the same result as finish for when the activity closes through its exit transition.
     */
    override fun finishAfterTransition() {
        val data = Intent().apply {
            putExtra(Companion.EXTRA_START_POSITION, startPosition)
            putExtra(Companion.EXTRA_CURRENT_POSITION, currentPosition)
        }
        setResult(Activity.RESULT_OK, data)
        super.finishAfterTransition()
    }

    companion object {
        const val EXTRA_ADID = "extra:adId"
        const val EXTRA_START_POSITION = "extra:start_position"
        const val EXTRA_CURRENT_POSITION = "extra:current_position"
        const val STATE_CURRENT_POSITION = "state:current_position"
    }

}
