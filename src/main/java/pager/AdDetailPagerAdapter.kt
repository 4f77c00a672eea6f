package pager

import ad.detail.AdDetailFragment
import ad.detail.AdModel
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.filter.state.Ad2
import app.filter.state.Seller
import searchterms.SearchTerms

/** One page of the pager: the ad's id and the summary its detail shows while it loads. */
data class AdDetailPagerItem(val adId: String, val summary: AdModel)

fun Ad2.toAdDetailItem(): AdDetailPagerItem = AdDetailPagerItem(
    adId = id,
    summary = AdModel(
        title = title,
        price = price.value,
        mainPhoto = images.firstOrNull(),
        sellerName = (seller as? Seller.Dealer)?.name.orEmpty(),
        isProfessional = seller is Seller.Dealer,
    ),
)

/**
 * One ad detail page per ad of the search, in the search's order. [isPromoted] enables the
 * calculator link of the detail; [entry] and [terms] preset its financing calculator.
 */
@Suppress("DEPRECATION")
class AdDetailPagerAdapter(
    fragmentManager: FragmentManager,
    private val isPromoted: Boolean,
    private val entry: Int?,
    private val terms: Int?,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var items: List<AdDetailPagerItem> = emptyList()
        private set
    var searchTerms: SearchTerms = SearchTerms(null)
        private set
    var total: Int = 0
        private set

    fun setAds(items: List<AdDetailPagerItem>, searchTerms: SearchTerms, total: Int) {
        this.items = items
        this.searchTerms = searchTerms
        this.total = total
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Fragment {
        val item = items[position]
        return AdDetailFragment.newInstance(item.adId.toInt(), item.summary, null, "", "", isPromoted, entry, terms)
    }
}
