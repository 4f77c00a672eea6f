/*
 * Builds a version 2 analytics event reporting automatically filled fields. Its properties are
 * computed once at construction from the joined field ids and a hit_information value chosen by
 * the plate flag.
 */
package app.talrador.metrics

import tracking.AnalyticsEvent
import tracking.EventParams

data class TalraDorFieldAutocompleted(
    private val fieldIds: List<String>,
    private val hitInformation: String?,
    private val fromPlateForm: Boolean?
) : AnalyticsEvent {
    override val name: String = "Instant Offer Field Autocompleted"

    override val properties: Map<String, String>

    override val version: Int = 2

    init {
        val mapParams = mapOf(
            "pta_automatic_field" to fieldIds.joinFieldIds(),
            "hit_information" to if (fromPlateForm == true) {
                "proceso matricula"
            } else {
                // A true fromPlateForm takes priority over hitInformation. If it is false or null,
                // hitInformation is used, and if that is also null the stand-alone label is used.
                // For example, (false, "x") gives "x" and (null, null) gives "instant offer stand
                // alone".
                hitInformation ?: "instant offer stand alone"
            }
        )
        properties = EventParams.of(mapParams)
    }
}
