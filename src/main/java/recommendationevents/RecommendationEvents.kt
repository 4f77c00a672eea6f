package recommendationevents

import app.navigation2.RecommendationOrigin
import loadresult.RecommendedAd
import tracking.AnalyticsEvent

/** The recommendations were shown to the user. */
class RecommendationsShown(ads: List<RecommendedAd>, origin: RecommendationOrigin) : AnalyticsEvent {
    override val name = "Recommendations Shown"
    override val properties: Map<String, *> = mapOf("ad_ids" to ads.joinToString(",") { it.id }, "origin" to origin.source)
    override val version = 1
}

/** The recommendations were received. */
class RecommendationsReady(ads: List<RecommendedAd>, origin: RecommendationOrigin) : AnalyticsEvent {
    override val name = "Recommendations Ready"
    override val properties: Map<String, *> = mapOf("count" to ads.size, "origin" to origin.source)
    override val version = 1
}

/** The list of recommendations the user sees, empty when none could be loaded. */
class RecommendationsEvent(ads: List<Any>, origin: RecommendationOrigin) : AnalyticsEvent {
    override val name = "Recommendations Listed"
    override val properties: Map<String, *> = mapOf("count" to ads.size, "origin" to origin.source)
    override val version = 1
}
