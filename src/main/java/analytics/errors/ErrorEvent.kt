package analytics.errors

import tracking.AnalyticsEvent

/** Kinds of error a screen reports. */
enum class ErrorType(val value: String) {
    NETWORK("network"),
    SERVER("server"),
    UNKNOWN("unknown"),
}

/** A screen could not show its content. */
class ErrorEvent(type: ErrorType) : AnalyticsEvent {
    override val name: String = "Error Viewed"
    override val properties: Map<String, String> = mapOf("error_type" to type.value)
    override val version: Int = 1
}
