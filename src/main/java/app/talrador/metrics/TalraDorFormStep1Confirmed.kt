/*
 * Event sent when step one of the instant offer form is confirmed; properties are rebuilt from the
 * specs on each read.
 */
package app.talrador.metrics

import tracking.AnalyticsEvent
import appraisal.VehicleSpecs

internal data class TalraDorFormStep1Confirmed(private val specs: VehicleSpecs) : AnalyticsEvent {
	override val name: String
		get() = "Instant Offer Next Confirmed"

	override val version: Int
		get() = 2

	override val properties: Map<String, Any>
		get() {
			// Names the required fields still blank, plate number before condition.
			val errors = listOfNotNull(
				"plateNumber".takeIf { specs.plateNumber.isNullOrBlank() },
				"condition".takeIf { specs.condition.isNullOrBlank() }
			)
			// A blank joined value is filtered out, leaving an empty map.
			return mapOf(
				"form_fields" to errors.joinFieldIds()
			).filterValues { !it.isBlank() }
		}
}
