/*
 * Reports a failed ad edit with a fixed string map that is built once, in init, from the ids of
 * the failed fields.
 */
package ad.analytics

import tracking.AnalyticsEvent

class AdModifiedError(errorFieldIds: List<String>) : AnalyticsEvent {
    override val name = "Ad Modified Error"
    override val properties get() = paramMap

    private val paramMap: Map<String, String>

    init {
        // An empty list means no field was blamed, so the failure is attributed to the server.
        val pageError = if (errorFieldIds.isEmpty()) {
            "server error"
        } else {
            "field error"
        }

        val fields = InsertionSummary.joinLabels(errorFieldIds)

        paramMap = mapOf(
            "page_error" to pageError,
            "form_name" to "modifica tu anuncio",
            "form_fields" to fields,
        )
    }

    override val version = 1
}
