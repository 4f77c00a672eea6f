/*
 * Event for the first modal button, carrying the modal's label, the provinces string and, when an
 * ad id exists, a one-element products list.
 */
package app.talrador.metrics

import tracking.AnalyticsEvent
import params.withoutNullValues
import products.ProductRef

internal data class TalraDorModalConfirmed(
	private val adId: String?,
	val modal: TipsType,
	private val provincesInfo: String
) : AnalyticsEvent {
	/**
	 * A null adId makes products null, so that key is dropped rather than sent empty.
	 */
	private val data = mapOf(
		"hit_information" to modal.label,
		"products" to adId?.let { listOf(ProductRef(it).properties) },
		"provinces" to provincesInfo
	).withoutNullValues()

	override val name: String
		get() = "Ad Insertion Modal Button 1 Clicked"

	override val version: Int
		get() = 2

	override val properties: Map<String, Any>
		get() = data
}
