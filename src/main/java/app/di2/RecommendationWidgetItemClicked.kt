/*
 * Describes a click on one recommended item as an analytics event: a name, a version and a
 * property map drawn from the recommendation and the origin's source.
 */
package app.di2

import tracking.AnalyticsEvent
import app.navigation2.RecommendationOrigin
import recommendation.Recommendation

data class RecommendationWidgetItemClicked(val recommendation: Recommendation, val origin: RecommendationOrigin) : AnalyticsEvent {
    override val name = "Recommendation widget clicked"
    override val properties: Map<String, Any?> = mapOf(
        "recommendationId" to recommendation.id,
        "listName" to recommendation.description,
        "itemId" to recommendation.traceId,
        "source" to origin.source,
        "item" to mapOf(
            "id" to recommendation.ad.id,
            "rank" to recommendation.position
        )
    )

    override val version = 1
}
