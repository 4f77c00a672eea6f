/*
 * Builds a LeadTriggeredAdsListDetail from an ad, reading each filter key through stringValue,
 * lowercasing it and dropping null results.
 */
package app.analytics.leads

import app.filter.state.BadgeConfig
import model.AdDetail

internal class DetailFilterFunction(private val filterKeys: List<String>?) :
    (AdDetail, BadgeConfig) -> Any? {

    override fun invoke(data: AdDetail, badges: BadgeConfig) =
        LeadTriggeredAdsListDetail(
            data,
            filterKeys?.mapNotNull { badges.stringValue(it)?.lowercase() },
        )
}
