/*
 * Reports field errors on the car details step as an analytics event whose properties are built
 * once, at construction.
 */
package app.talrador.metrics

import tracking.AnalyticsEvent
import params.withoutNullValues

internal data class CalvoViaIOCarDetailsError(
	private val plateError: String?,
	private val zipCodeError: String?
) : AnalyticsEvent {
	/**
	 * Each non-blank error adds its field id, plate before zipcode; only the plate message goes
	 * into hit_information, and a null one is dropped.
	 */
	private val fields = mapOf(
		"page_error" to "field error",
		"form_fields" to listOfNotNull(
			"plateNumber".takeIf { !plateError.isNullOrBlank() },
			"zipcode".takeIf { !zipCodeError.isNullOrBlank() }
		).joinFieldIds(),
		"hit_information" to plateError
	).withoutNullValues()

	override val properties: Map<String, Any>
		get() = fields

	override val name: String
		get() = "Ad Insertion IO Car Details Error"

	override val version: Int
		get() = 1
}
