/*
 * Builds the event recorded when ad insertion fields are filled in automatically, listing the
 * filled field ids and where their values came from. The properties map is computed once, at
 * construction.
 */
package ad.analytics

import tracking.EventParams

import tracking.AnalyticsEvent

class CalvoViaFieldAutocompletedEvent(
    private val fieldIds: List<String>,
    private val origin: FieldOrigin,
    private val fromPlateForm: Boolean? = false
) : AnalyticsEvent {

    override val version = 2
    override val name: String get() = "Ad Insertion Field Autocompleted"
    override val properties = mapOf(
        "pta_automatic_field" to AdFilterSummary.joinSelectedLabels(fieldIds),
        "hit_information" to (if (fromPlateForm==true) "proceso matricula" else origin.value)
    ).let { EventParams.of(it) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalvoViaFieldAutocompletedEvent) return false

        if (fieldIds != other.fieldIds) return false
        // origin is matched by identity, and a null fromPlateForm hashes to 0 below.
        if (origin !== other.origin) return false
        if (fromPlateForm != other.fromPlateForm) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fieldIds.hashCode()
        result = 31 * result + origin.hashCode()
        result = 31 * result + (fromPlateForm?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CalvoViaFieldAutocompleted(" +
                "fieldIds=$fieldIds, " +
                "origin=$origin, " +
                "fromPlateForm=$fromPlateForm)"
    }
}
