package calculatortracking

import tracking.AnalyticsEvent

/** The user typed the [entry] of the financing calculator of ad [adId]. */
class EntryInformationEvent(entry: String, adId: String) : AnalyticsEvent {
    override val name = "Calculator Entry Information"
    override val properties = mapOf("entry" to entry, "ad_id" to adId)
    override val version = 1
}
