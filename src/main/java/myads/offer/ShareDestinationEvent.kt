package myads.offer

import tracking.AnalyticsEvent

/** The user shared their ad through destination (a button of the share sheet). */
data class ShareDestinationEvent(val destination: String) : AnalyticsEvent {
    override val name: String = "My Ad Shared"
    override val properties: Map<String, Any> = mapOf("hit_information" to destination)
    override val version: Int = 1
}
