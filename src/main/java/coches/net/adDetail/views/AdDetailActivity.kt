/*
 * Shows ads in a swipeable pager opened from a list, fed by a presenter that pushes pages of ads
 * through showAds. The first showAds builds the adapter and pager at the start position; later
 * calls only replace the items and end loading. A page listener keeps currentPosition current and
 * asks the presenter for more near the end, and finishing returns the position and ad id to the
 * caller. Presenter and view tracker attach in onResume and stop in onPause.
 */
package coches.net.adDetail.views

import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import coches.net.ui.DefaultPageViewPager
import com.fenlelia.motor.features.addetail.R
import databinding.ActivityAdDetailBinding
import app.ui.DialogHost
import app.form.model.AdSearch
import navigation.MapLocationTarget
import org.koin.android.ext.android.get
import pager.AdDetailPagerAdapter
import pager.toAdDetailItem
import app.presenter.ListPresenterContract
import search.AdsContract
import app.search.SearchAdsContract
import searchterms.SearchTerms
import app.filter.state.Action
import app.filter.state.Ad2

class AdDetailActivity : BaseActivity(), AdsContract.View, ListPresenterContract.View2 {

    val adDetailPresenter by lazy {
        get<SearchAdsContract<AdsContract.View>>()
    }
    val adViewTracker by lazy {
        get<ListPresenterContract>()
    }

    /**
     * Read from the intent in onCreate, -1 when extras exist without the key; matched against ad
     * ids as a string.
     */
    var adId = 0
    lateinit var adapter: AdDetailPagerAdapter
    lateinit var loadMoreListener: MapLocationTarget
    var currentPosition = 0
    lateinit var messageWidget: DialogHost
    lateinit var binding: ActivityAdDetailBinding

    val pager: DefaultPageViewPager
        get() = binding.pager

    /**
     * Both finish paths set the same result so the caller gets position and ad id however the
     * screen closes.
     */
    override fun finish() {
        val intent = Intent().apply {
            putExtra("extra:current_position", currentPosition)
            putExtra("extra:adId", adId)
        }
        setResult(RESULT_OK, intent)
        super.finish()
    }

    override fun finishAfterTransition() {
        val intent = Intent().apply {
            putExtra("extra:current_position", currentPosition)
            putExtra("extra:adId", adId)
        }
        setResult(RESULT_OK, intent)
        super.finishAfterTransition()
    }

    // region View
    override fun showMessage(message: Action) {
        messageWidget.show(message)
    }

    override fun render(action: Action) {
        messageWidget.show(action)
    }
    // endregion

    override fun showAds(ads: List<Ad2>, state: Int, search: AdSearch) {
        binding.progress.visibility = android.view.View.GONE
        // Later pages reuse the adapter and reset the listener's loading flag so more can be
        // requested.
        if (this::adapter.isInitialized) {
            this.adapter.setAds(ads.map { it.toAdDetailItem() }, SearchTerms(search.filter.text), state)
            loadMoreListener.isLoading = false
        } else {
            // With no saved position, the start page is the index of the opened ad; indexOfFirst
            // gives -1 when no ad matches.
            if (currentPosition == 0) {
                currentPosition = ads.indexOfFirst { it.id == adId.toString() }
            }
            // An extra of 0 counts as absent and reaches the adapter as null.
            val entradasDeListado = getIntent().getIntExtra("extra:entry", 0)
            val entryTermsFragment = getIntent().getIntExtra("extra:terms", 0)
            adapter = AdDetailPagerAdapter(
                supportFragmentManager,
                true,
                entradasDeListado.takeIf { it != 0 },
                entryTermsFragment.takeIf { it != 0 },
            )
            this.adapter.setAds(ads.map { it.toAdDetailItem() }, SearchTerms(search.filter.text), state)
            // The default page is set before the adapter is attached so the pager opens there.
            pager.setDefaultPage(currentPosition)
            pager.setAdapter(this.adapter)
            pager.setPageMargin(resources.getDimensionPixelSize(R.dimen.page_margin))
            pager.addOnPageChangeListener(loadMoreListener)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.binding = ActivityAdDetailBinding.inflate(layoutInflater)
        this.setContentView(this.binding.root)
        getIntent().extras?.let {
            this.adId = it.getInt("extra:adId", -1)
        }
        // A saved position survives recreation; a fresh start uses 0.
        this.currentPosition = bundle?.getInt("state:current_position") ?: 0
        this.loadMoreListener = object : MapLocationTarget() {
            override fun onPageSelected(value: Int) {
                super.onPageSelected(value)
                this@AdDetailActivity.currentPosition = value
            }

            // Loads more once fewer than four pages follow: with 20 items, pages 17 to 19 trigger
            // it.
            override fun shouldLoadMore(value: Int): Boolean {
                val size = this@AdDetailActivity.adapter.items.size
                return value > size - 4
            }

            override fun onLoadMore() {
                this@AdDetailActivity.adDetailPresenter.loadMore()
            }
        }
        // Needs the binding inflated above, since the pager comes from it.
        this.messageWidget = DialogHost(this.pager)
        // Attached again in onResume after being stopped in onPause.
        this.adDetailPresenter.attach(this)
    }

    override fun onPause() {
        this.adDetailPresenter.stop()
        this.adViewTracker.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        this.adDetailPresenter.attach(this)
        this.adViewTracker.attach(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate to restore the page after recreation.
        outState.putInt("state:current_position", this.currentPosition)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
