package app.myads

import ads.Ad

/**
 * The user's own ads, for the block that offers to sell one to a dealer.
 */
data class MyAds(val ads: List<Ad>) {
    /** The first published ad, the one the block offers to sell. */
    val activeAd: Ad? get() = ads.firstOrNull { it.status == Ad.ACTIVE }
}
