/*
 * Builds a List Viewed tracking event for the recommendations screen. It passes a fixed label,
 * category and page type to BaseEvent, together with the origin's list type and one product entry
 * per ad.
 */
package app.di2

import analytics.BaseEvent
import analytics.EventCategory
import analytics.PageType
import app.adlist.model.AdItem
import app.navigation2.RecommendationOrigin
import ecommerce.EcommerceProduct
import vertical.AdType
import vertical.adType

data class RecommendationsScreenViewed(
    val recommendations: List<AdItem>,
    val origin: RecommendationOrigin
) : BaseEvent(
    event = "List Viewed",
    label = "anuncios recomendados",
    category = EventCategory.ADS,
    pageType = PageType.LIST,
    vertical = verticalName(),
    extraProperties = mapOf(
        "list_type" to origin.listType,
        "products" to recommendations.map { EcommerceProduct(productId = it.id.toString()).toProperties() }
    )
)

/**
 * Maps the top-level adType to a vertical label. With no else branch, this when only compiles if
 * MOTOR and MOTORBIKE cover every AdType.
 */
private fun verticalName(): String {
    return when (adType) {
        AdType.MOTOR -> "coches"
        AdType.MOTORBIKE -> "motos"
    }
}
