package domain

import ads.Financing
import app.adlist.model.TaggingLabel
import app.filter.state.Ad

/**
 * A favorite ad as the favorites list shows it: the ad plus its favorite-only data.
 */
data class FavoriteAdItem(
    val ad: Ad,
    val active: Boolean,
    val priceDropAmount: Int?,
    val labels: List<TaggingLabel>?,
    val financing: Financing?,
) {
    val id: String get() = ad.id
}
