package app.ui2

import app.adlist.model.AdItem
import app.filter.state.Delivery

/** What the dealer page shows: loading, or the dealer with its ads. */
sealed class TitledDetailTarget {
    object Loading : TitledDetailTarget()

    data class Content(val data: StockAds, val infoDealer: DealerHeader) : TitledDetailTarget()
}

/** The ads of one dealer's page; [screen] names the page they belong to. */
data class StockAds(val screen: String?, val ads: List<AdItem>)

/** The dealer as the head of its page shows it. */
data class DealerHeader(
    val name: String,
    val logoUrl: String?,
    val address: String,
    val description: String,
    val phone: String?,
    val email: String?,
    val website: String?,
    val total: Int,
    val delivery: Delivery,
    val latitude: Double?,
    val longitude: Double?,
)

/** The links of the dealer page's head besides calling and the website. */
enum class HeaderAction { MAP, EMAIL }
