/*
 * Event for a modal being shown, with the dismissed event's payload of label and optional single
 * product but its own name.
 */
package app.talrador.metrics

import tracking.AnalyticsEvent
import params.withoutNullValues
import products.ProductRef

internal data class TalraDorModalViewed(private val adId: String?, val modal: TipsType) : AnalyticsEvent {
	private val data =
		mapOf("hit_information" to modal.label, "products" to adId?.let { listOf(ProductRef(it).properties) }).withoutNullValues()

	override val name: String
		get() = "Ad Insertion Modal Viewed"

	override val version: Int
		get() = 1

	override val properties: Map<String, Any>
		get() = data
}
