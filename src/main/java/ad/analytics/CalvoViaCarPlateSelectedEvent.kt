/*
 * Fixed event marking that the car plate path was chosen; its single property never changes.
 */
package ad.analytics

import tracking.AnalyticsEvent

class CalvoViaCarPlateSelectedEvent : AnalyticsEvent {

    override val version = 2
    override val name: String get() = "Ad Insertion Car Plate Selected"
    override val properties = mapOf<String, String>(
        "hit_origin" to "proceso matricula formulario"
    )
}
