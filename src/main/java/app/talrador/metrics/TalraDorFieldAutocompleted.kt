package app.talrador.metrics

import app.analytics.AnalyticsEvent
import app.tracking.EventParams
import kotlin.collections.O_2

data class TalraDorFieldAutocompleted(
    private val fieldIds: List<String>,
    private val hitInformation: String?,
    private val fromPlateForm: Boolean?
) : AnalyticsEvent {
    override val name: String = "Instant Offer Field Autocompleted"

    override val properties: Map<String, String>

    override val version: Int = 2

    init {
        // A true fromPlateForm overrides hitInformation; false or null falls back to
        // hitInformation, then to the stand-alone label.
        val mapParams = O_2.f(
            "pta_automatic_field" to NewsApi.formatFieldIds(fieldIds),
            "hit_information" to if (fromPlateForm == true) {
                "proceso matricula"
            } else {
                hitInformation ?: "instant offer stand alone"
            }
        )
        properties = EventParams.toProperties(mapParams)
    }
}
