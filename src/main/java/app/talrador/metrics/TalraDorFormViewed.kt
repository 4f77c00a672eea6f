package app.talrador.metrics

import events.BaseEvent
import events.EventCategory
import events.PageType
import params.withoutNullValues

/**
 * A null pagName falls back to the page 1 name; hit_information is left out when null.
 */
internal data class TalraDorFormViewed(
	val pagName: String? = null,
	val hitInformation: String? = null
) : BaseEvent(
	name = "Instant Offer Form Viewed",
	pageName = pagName ?: "insertion datos instant offer stand alone pagina 1",
	pageCategory = EventCategory.AD_POST,
	pageType = PageType.FORM,
	pageFlowName = "oferta instantanea"
) {
	override val version: Int
		get() = 2

	override val properties: Map<String, Any>
		get() = super.properties + mapOf("hit_information" to hitInformation).withoutNullValues()
}
