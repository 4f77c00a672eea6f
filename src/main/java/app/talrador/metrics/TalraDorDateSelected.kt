package app.talrador.metrics

import params.withoutNullValues
import products.ProductRef
import tracking.AnalyticsEvent

/** A date was chosen for the appointment; nextDate for the second appointment. */
internal data class TalraDorDateSelected(
	private val adId: String?,
	private val nextDate: Boolean
) : AnalyticsEvent {
	private val data = mapOf(
		"form_name" to "segunda cita".takeIf { nextDate },
		"products" to listOfNotNull(adId?.let { ProductRef(it) }).map { it.properties }
	).withoutNullValues()

	override val name: String
		get() = "Ad Insertion IO Date Selected"

	override val version: Int
		get() = 2

	override val properties: Map<String, Any>
		get() = data
}

/** The appraisal request (vehicle and personal data) was sent. */
internal object TalraDorSubmittedEvent : AnalyticsEvent {
	override val name: String = "Instant Offer Form Submitted"
	override val properties: Map<String, Any> = emptyMap()
	override val version: Int = 1
}
