package ad.analytics

import tracking.AnalyticsEvent

/** The AI comment could not be written: which message was shown and, for missing data, which fields. */
class ErrorFieldsEvent(val type: Type, val fields: List<String>) : AnalyticsEvent {

    enum class Type(val value: String) {
        ERROR_FIELDS("faltan campos"),
        COMMENT_NOT_AVAILABLE("descripcion no disponible"),
        NETWORK("error de red"),
        SERVICE_UNAVAILABLE("servicio no disponible"),
    }

    override val name: String = "Ad Insertion AI Description Error"
    override val properties: Map<String, Any> = mapOf(
        "page_error" to type.value,
        "form_fields" to fields.joinToString(":"),
    )
    override val version: Int = 1
}
