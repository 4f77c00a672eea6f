/*
 * Event for dismissing a modal, reporting the modal's label and, only when an ad id is present, a
 * single-product list built from it.
 */
package app.talrador.metrics

import tracking.AnalyticsEvent
import params.withoutNullValues
import products.ProductRef

internal data class TalraDorModalDismissed(private val adId: String?, val modal: TipsType) : AnalyticsEvent {
	private val data = mapOf(
		"hit_information" to modal.label,
		"products" to adId?.let { listOf(ProductRef(it).properties) }
	).withoutNullValues()

	override val name: String
		get() = "Ad Insertion Modal Dismissed"

	override val version: Int
		get() = 1

	override val properties: Map<String, Any>
		get() = data
}
