package app.myads

import ads.Ad
import talrador.TalraDorInfo

/**
 * The user's own ads, for the block that offers to sell one to a dealer, with the dealer's
 * instant offer for the published one when there is one.
 */
data class MyAds(val ads: List<Ad>, val offer: TalraDorInfo? = null) {
    /** The first published ad, the one the block offers to sell. */
    val activeAd: Ad? get() = ads.firstOrNull { it.status == Ad.ACTIVE }
}
