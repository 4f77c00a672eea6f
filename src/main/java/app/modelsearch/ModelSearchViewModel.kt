package app.modelsearch

import events.EventDispatcher
import tracking.AnalyticsEvent
import tracking.BaseEvent
import tracking.EventCategory
import tracking.PageType

/**
 * The analytics of the model search and the model detail.
 */
class ModelSearchViewModel(private val eventDispatcher: EventDispatcher) {

    val analytics: ModelSearchViewModel get() = this

    fun track(event: AnalyticsEvent) = eventDispatcher.dispatch(event)

    fun trackPageView(makeId: Int, modelId: Int) {
        track(BaseEvent("Page Viewed", "model detail", EventCategory.ADS, PageType.DETAIL, extraProperties = mapOf("make_id" to makeId, "model_id" to modelId)))
    }
}

/**
 * A make and model searched from the model search sheet.
 */
data class ModelSearchEvent(val make: String, val makeId: String, val model: String, val modelId: String) : AnalyticsEvent {
    override val name = "Model Searched"
    override val properties: Map<String, Any?> = mapOf("make" to make, "make_id" to makeId, "model" to model, "model_id" to modelId)
    override val version = 1
}
