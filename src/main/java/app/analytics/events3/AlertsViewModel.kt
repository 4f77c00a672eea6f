/*
 * Builds the home screen's analytics events and passes them to the dispatcher. Section and concept
 * lists each become one event with their values joined by commas. Each carousel becomes a product
 * list event whose products carry their positions. Empty lists send nothing.
 */
package app.analytics.events3

import app.cards.MicroCardModel
import app.models.ModelItem
import events.EventDispatcher
import tracking.AnalyticsEvent
import tracking.Impression

/**
 * The home screen's analytics: single events, the blocks seen and the cards of each carousel that
 * came into view.
 */
class AlertsViewModel(val dispatcher: EventDispatcher) {

    /**
     * Both properties return this same instance.
     */
    val tracker: AlertsViewModel get() = this
    val analytics: AlertsViewModel get() = this

    fun track(event: AnalyticsEvent) = dispatcher.dispatch(event)

    fun trackSeenSections(sections: List<HomeEventKind>) {
        if (sections.isNotEmpty()) track(HomeEvent("Home Sections Viewed", mapOf("sections" to sections.joinToString(",") { it.value })))
    }

    fun trackCarousels(
        listSeenAds: List<MicroCardModel>,
        listNewAds: List<MicroCardModel>,
        listFavorites: List<MicroCardModel>,
        listModelDetails: List<ModelItem>,
    ) {
        trackCarousel("seen ads", listSeenAds.map { it.id })
        trackCarousel("new ads", listNewAds.map { it.id })
        trackCarousel("favorites", listFavorites.map { it.id })
        // The model carousel reports modelId, while the other carousels report id.
        trackCarousel("model detail", listModelDetails.map { it.modelId })
    }

    fun trackViewedConcepts(concepts: List<Int>) {
        if (concepts.isNotEmpty()) track(HomeEvent("Concepts Viewed", mapOf("concepts" to concepts.joinToString(","))))
    }

    private fun trackCarousel(list: String, ids: List<String>) {
        if (ids.isEmpty()) return
        // Positions start at 0 in carousel order: ids "7" and "9" give Impression("7", 0) and
        // Impression("9", 1).
        val products = ids.mapIndexed { position, id -> Impression(id, position).toProduct() }
        track(HomeEvent("Product List Viewed", mapOf("list_name" to list, "hit_origin" to "homepage", "products" to products)))
    }

    /**
     * Every home event uses version 1 unless a caller passes another value.
     */
    private data class HomeEvent(override val name: String, override val properties: Map<String, Any?>, override val version: Int = 1) : AnalyticsEvent
}
