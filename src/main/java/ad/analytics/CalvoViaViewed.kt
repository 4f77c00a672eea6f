/*
 * Records that the ad insertion form was shown. A null pagName is replaced by a fixed default
 * before it reaches BaseEvent.
 */
package ad.analytics

import tracking.EventParams
import tracking.BaseEvent
import tracking.EventCategory
import tracking.PageType

data class CalvoViaViewed(
    val formName: String? = null,
    val pagName: String? = null,
    val hitInformation: String? = null,
    val fromPositionSelected: Int? = null,
) : BaseEvent(
    "Ad Insertion Viewed",
    pagName ?: "pon tu anuncio",
    EventCategory.AD_POST,
    PageType.FORM,
    "crear anuncio",
) {
    /**
     * Recomputed on every read, and on a repeated key the three added entries replace the base
     * ones.
     */
    override val properties: Map<String, Any?> get() = super.properties + EventParams.of(mapOf(
        "search_result_number" to fromPositionSelected,
        "form_name" to formName,
        "hit_information" to hitInformation
    ))

    override val version = 3
}
