/*
 * Page view event for page two of the instant offer form, adding optional fields to the fixed page
 * settings passed to BaseEvent.
 */
package app.talrador.metrics

import tracking.BaseEvent
import tracking.EventCategory
import tracking.PageType
import params.withoutNullValues

internal data class TalraDorFormStep2Viewed(
	val formName: String? = null,
	val hitInformation: String? = null,
	val fromPositionSelected: Int? = null
) : BaseEvent(
	name = "Instant Offer Form Viewed",
	pageName = "insertion datos instant offer stand alone pagina 2",
	category = EventCategory.AD_POST,
	pageType = PageType.FORM,
	extraProperties = mapOf("page_flow_name" to "oferta instantanea")
) {
	/**
	 * Null optional values are dropped before merging, and on a shared key these values replace
	 * the base ones, since the right map wins in a Kotlin map plus.
	 */
	override val properties: Map<String, Any?>
		get() = super.properties + mapOf(
			"hit_information" to hitInformation,
			"form_name" to formName,
			"search_result_number" to fromPositionSelected
		).withoutNullValues()
}
