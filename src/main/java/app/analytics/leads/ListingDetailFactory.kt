/*
 * Builds a ListingDetailTarget from an ad and the source keys, each localized through the badge
 * config and lowercased, skipping keys with no localization.
 */
package app.analytics.leads

import app.filter.state.BadgeConfig
import model.AdDetail

class ListingDetailFactory(val source: List<String>?) :
    Function2<AdDetail, BadgeConfig, Any> {
    override fun invoke(
        detail: AdDetail,
        bconf: BadgeConfig
    ): Any = ListingDetailTarget(detail, source?.mapNotNull { bconf.localize(it)?.lowercase() })
}
