/*
 * Page view event for the instant offer form, defaulting to the page one name and reporting
 * version 2.
 */
package app.talrador.metrics

import tracking.BaseEvent
import tracking.EventCategory
import tracking.PageType
import params.withoutNullValues

/**
 * A null pagName falls back to the page one name when the base event is built.
 */
internal data class TalraDorFormViewed(
	val pagName: String? = null,
	val hitInformation: String? = null
) : BaseEvent(
	name = "Instant Offer Form Viewed",
	pageName = pagName ?: "insertion datos instant offer stand alone pagina 1",
	category = EventCategory.AD_POST,
	pageType = PageType.FORM,
	extraProperties = mapOf("page_flow_name" to "oferta instantanea")
) {
	override val version: Int
		get() = 2

	/**
	 * hit_information is added only when it is non-null.
	 */
	override val properties: Map<String, Any?>
		get() = super.properties + mapOf("hit_information" to hitInformation).withoutNullValues()
}
