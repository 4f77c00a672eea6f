package app.analytics.leads

import model.AdDetail
import app.filter.state.BadgeConfig
import tracking.AnalyticsEvent

/**
 * Builds a [ContactTrackerEvent], translating each province id through the bconf and
 * skipping ids it does not know.
 */
class ProvinceSlugMapper(val filterPrefix: String, val provinces: List<String>?) : Function2<AdDetail, BadgeConfig, AnalyticsEvent> {
    /**
     * Null provinces stay null. Unknown ids are dropped, so if none resolve the list is empty
     * rather than null. Names are lowercased.
     */
    override fun invoke(adDetail: AdDetail, badgeConfig: BadgeConfig) = ContactTrackerEvent(
        adDetail,
        filterPrefix,
        provinces?.mapNotNullTo(ArrayList()) { province -> badgeConfig.localize(province)?.lowercase() }
    )
}
