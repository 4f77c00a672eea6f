package sell

import tracking.AnalyticsEvent

/** Why an instant offer could not go ahead, as hit_information reports it. */
enum class SimilarAdsState(val value: String) {
    INSTANT_OFFER_NOT_AVAILABLE("venta inmediata no disponible"),
}

/** The instant offer availability of an ad was checked. */
data class InstantOfferAvailabilityCheckedEvent(val state: SimilarAdsState) : AnalyticsEvent {
    override val name = "Instant Offer Availability Checked"
    override val properties: Map<String, Any> = mapOf("hit_information" to state.value)
    override val version = 1
}

/** The instant offer of an ad is blocked. */
data class InstantOfferBlockedEvent(val state: SimilarAdsState) : AnalyticsEvent {
    override val name = "Instant Offer Blocked"
    override val properties: Map<String, Any> = mapOf("hit_information" to state.value)
    override val version = 1
}

/** No instant offer can be made for an ad. */
data class InstantOfferUnavailableEvent(val state: SimilarAdsState) : AnalyticsEvent {
    override val name = "Instant Offer Unavailable"
    override val properties: Map<String, Any> = mapOf("hit_information" to state.value)
    override val version = 1
}
