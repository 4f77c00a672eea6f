/*
 * Field-error event for step one of the instant offer form: the given ids go into form_fields,
 * with page_error fixed.
 */
package app.talrador.metrics

import tracking.AnalyticsEvent
internal data class TalraDorFormStep1Error(private val errorFieldIds: List<String>) : AnalyticsEvent {
	override val name: String
		get() = "Instant Offer Next Error"

	override val version: Int
		get() = 1

	override val properties: Map<String, Any>
		get() = mapOf(
			"form_fields" to errorFieldIds.joinFieldIds(),
			"page_error" to "field error"
		)
}
