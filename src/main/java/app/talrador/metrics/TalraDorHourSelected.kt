/*
 * Event for choosing an appointment hour, with properties built once from the ad id and the
 * next-date flag.
 */
package app.talrador.metrics

import tracking.AnalyticsEvent
import params.withoutNullValues
import products.ProductRef

internal data class TalraDorHourSelected(
	private val adId: String?,
	private val nextDate: Boolean
) : AnalyticsEvent {
	/**
	 * form_name is present only when nextDate is true; a null adId gives an empty products list,
	 * not a null.
	 */
	private val data = mapOf(
		"form_name" to "segunda cita".takeIf { nextDate },
		"products" to listOfNotNull(adId?.let { ProductRef(it) }).map { it.properties }
	).withoutNullValues()

	override val name: String
		get() = "Ad Insertion IO Hour Selected"

	override val version: Int
		get() = 2

	override val properties: Map<String, Any>
		get() = data
}
