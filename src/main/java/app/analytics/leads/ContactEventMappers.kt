package app.analytics.leads

import app.filter.state.BadgeConfig
import model.AdDetail
import tracking.AnalyticsEvent

/**
 * The filtered provinces as the lead events report them: "unknown" when not known, "all" when
 * none were filtered, otherwise the names joined with colons.
 */
private fun filteredProvinces(provinces: List<String>?): String = when {
    provinces == null -> "unknown"
    provinces.isEmpty() -> "all"
    else -> provinces.joinToString(":")
}

/** The province ids as lowercased names; ids the bconf does not know are left out. */
private fun localized(provinces: List<String>?, bconf: BadgeConfig): List<String>? =
    provinces?.mapNotNull { bconf.localize(it)?.lowercase() }

/**
 * A click on a contact option of an ad, by where it was made.
 */
class ContactTrackerEvent(
    adDetail: AdDetail,
    hitInformation: String?,
    provinces: List<String>?,
    clickType: String = "Search",
) : AnalyticsEvent {
    override val properties: Map<String, Any?> = mapOf(
        "lead_type" to clickType,
        "filtered_provinces" to filteredProvinces(provinces),
        "hit_information" to hitInformation,
    ) + LeadProperties.of(adDetail)

    override val name = "Contact Clicked"
    override val version = 8
}

/**
 * A lead on an ad, by where it was made.
 */
class ContactLeadEvent(
    adDetail: AdDetail?,
    leadType: String,
    provinces: List<String>?,
) : AnalyticsEvent {
    override val properties: Map<String, Any?> = mapOf(
        "lead_type" to leadType,
        "filtered_provinces" to filteredProvinces(provinces),
    ) + (adDetail?.let { LeadProperties.of(it) } ?: emptyMap())

    override val name = "Lead Triggered"
    override val version = 8
}

/** Builds the click event of one origin from the ad and the bconf. */
open class ContactClickMapper(
    private val clickType: String,
    private val provinces: List<String>?,
    private val hitInformation: String? = null,
) : Function2<AdDetail, BadgeConfig, AnalyticsEvent> {
    override fun invoke(adDetail: AdDetail, bconf: BadgeConfig): AnalyticsEvent =
        ContactTrackerEvent(adDetail, hitInformation, localized(provinces, bconf), clickType)
}

/** Builds the lead event of one origin from the ad and the bconf. */
open class ContactLeadMapper(
    private val leadType: String,
    private val provinces: List<String>?,
) : Function2<AdDetail, BadgeConfig, AnalyticsEvent> {
    override fun invoke(adDetail: AdDetail, bconf: BadgeConfig): AnalyticsEvent =
        ContactLeadEvent(adDetail, leadType, localized(provinces, bconf))
}

class UrlParamsClickMapper(provinces: List<String>?) : ContactClickMapper("Url Params", provinces)

class AdsListClickMappers(provinces: List<String>?, kind: Int) : ContactClickMapper("Ads List", provinces)

class SimilarAdsClickMapper(hitInformation: String, provinces: List<String>?) :
    ContactClickMapper("Similar Ads", provinces, hitInformation)

class ProfileClickMapper(provinces: List<String>?, hitInformation: String) :
    ContactClickMapper("Profile", provinces, hitInformation)

class RecommendationsClickMappers(provinces: List<String>?, kind: Int) : ContactClickMapper("Recommendations", provinces)

class RelatedAdsClickMapper(provinces: List<String>?) : ContactClickMapper("Related Ads", provinces)

class AlertMatchClickMappers(provinces: List<String>?, kind: Int) : ContactClickMapper("Alert Match", provinces)

class AdFavoriteClickEvents(kind: Int) : ContactClickMapper("Ad Favorite", null)

class SavedSearchLeadMappers(provinces: List<String>?, kind: Int) : ContactLeadMapper("Saved Search", provinces)

class HomeLeadMappers(provinces: List<String>?, kind: Int) : ContactLeadMapper("Home", provinces)

class RecentSearchesLeadMapper(provinces: List<String>?) : ContactLeadMapper("Recent Searches", provinces)

class NotificationLeadMappers(kind: Int, provinces: List<String>?) : ContactLeadMapper("Notification", provinces)

class DealerLeadMapper(provinces: List<String>?) : ContactLeadMapper("Dealer", provinces)

class ProfileLeadEvents(kind: Int) : ContactLeadMapper("Profile", null)

class ComparisonLeadEvents(kind: Int) : ContactLeadMapper("Comparison", null)

/** The chat lead of an ad in the ads list. */
class AdsListLeadMappers(private val provinces: List<String>?, kind: Int) : Function2<AdDetail, BadgeConfig, AnalyticsEvent> {
    override fun invoke(adDetail: AdDetail, bconf: BadgeConfig): AnalyticsEvent =
        LeadTriggeredAdsListChat(adDetail, localized(provinces, bconf))
}

/** The chat lead of an ad that matched an alert. */
class AlertMatchLeadMapper(private val provinces: List<String>?) : Function2<AdDetail, BadgeConfig, AnalyticsEvent> {
    override fun invoke(adDetail: AdDetail, bconf: BadgeConfig): AnalyticsEvent =
        LeadTriggeredAlertChat(adDetail, localized(provinces, bconf))
}

/** The chat lead of an ad from its detail after saving it as a favorite. */
class AdFavoriteLeadEvents(kind: Int) : Function2<AdDetail, BadgeConfig, AnalyticsEvent> {
    override fun invoke(adDetail: AdDetail, bconf: BadgeConfig): AnalyticsEvent =
        DetailAfterFavoritedChatLeadEvent(adDetail, null, null)
}

/** The chat lead of an ad from a conversation. */
object ChatLeadMapper : Function2<AdDetail, BadgeConfig, AnalyticsEvent> {
    override fun invoke(adDetail: AdDetail, bconf: BadgeConfig): AnalyticsEvent = AdRepliedChatLeadEvent(adDetail)
}

class FinancingLeadEvent : AnalyticsEvent by ContactLeadEvent(null, "Financing", null)

class InsuranceLeadEvent : AnalyticsEvent by ContactLeadEvent(null, "Insurance", null)

class WarrantyLeadEvent : AnalyticsEvent by ContactLeadEvent(null, "Warranty", null)
