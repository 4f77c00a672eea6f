/*
 * Describes a fixed analytics event, version 1, reporting that a Google login has started.
 */
package analytics.social

import tracking.AnalyticsEvent

class GoogleLoginStartedEvent : AnalyticsEvent {
    override val properties: Map<String, String> = mapOf("hit_information" to "google login")
    override val name = "Social Login Started"
    override val version = 1
}
