/*
 * Describes a viewable impression of the recommendation widget as an analytics event. Its
 * properties have the same layout as the plain impression event, but the event name differs.
 */
package app.di2

import tracking.AnalyticsEvent
import app.navigation2.RecommendationOrigin
import recommendation.Recommendation

data class RecommendationWidgetViewed(val recommendations: List<Recommendation>, val origin: RecommendationOrigin) : AnalyticsEvent {
    override val name = "Recommendation widget viewable impression"
    override val properties: Map<String, Any?> = mapOf(
        "recommendationId" to recommendations.first().id,
        "listName" to recommendations.first().description,
        "itemId" to recommendations.first().traceId,
        "source" to origin.source,
        "items" to recommendations.map {
            mapOf(
                "id" to it.ad.id,
                "rank" to it.position
            )
        }
    )

    override val version = 1
}
