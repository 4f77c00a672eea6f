/*
 * Analytics event for the appointment date step, with its properties fixed at construction.
 */
package app.talrador.metrics

import tracking.AnalyticsEvent
internal class CalvoViaIODateError(
	errorFieldIds: ArrayList<String>,
) : AnalyticsEvent {

	/**
	 * An empty id list is reported as a server error, otherwise as a field error; ids [a, b] give
	 * "a:b".
	 */
	private val errorData = mapOf(
		"page_error" to if (errorFieldIds.isEmpty()) "server error" else "field error",
		"form_name" to "confirmar la cita",
		"form_fields" to errorFieldIds.joinToString(":")
	)

	override val name: String
		get() = "Ad Insertion IO Date Error"

	override val version: Int
		get() = 1

	override val properties: Map<String, Any>
		get() = errorData

}
