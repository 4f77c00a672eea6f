package adlist.tracking

import app.di5.FilterSuggestion
import flavor.AdType
import tracking.AnalyticsEvent

/** Saving an alert failed because the user already has one with the same search. */
object AlertAlreadyExistsEvent : AnalyticsEvent {
    override val name: String = "Alert Already Exists"
    override val properties: Map<String, String> = mapOf("page_name" to "listing")
    override val version: Int = 1
}

/** The list showed a filter suggestion. */
class FilterSuggestionShownEvent(suggestion: FilterSuggestion) : AnalyticsEvent {
    override val name: String = "Filter Suggestion Shown"
    override val properties: Map<String, String> = mapOf("suggestion" to suggestion.name)
    override val version: Int = 1
}

/** The user chose a filter suggestion. */
class SelectFilterSuggestionEvent(suggestion: FilterSuggestion) : AnalyticsEvent {
    override val name: String = "Filter Suggestion Selected"
    override val properties: Map<String, String> = mapOf("suggestion" to suggestion.name)
    override val version: Int = 1
}

/** Ads of the list scrolled into view: their ids, how many recommended ads were seen, the section. */
class AdsViewedEvent(adIds: List<Int>, recommendationsViewed: Int, section: AdType) : AnalyticsEvent {
    override val name: String = "Listing Ads Viewed"
    override val properties: Map<String, String> = mapOf(
        "ad_ids" to adIds.joinToString(","),
        "recommendations_viewed" to recommendationsViewed.toString(),
        "section" to section.name,
    )
    override val version: Int = 1
}
