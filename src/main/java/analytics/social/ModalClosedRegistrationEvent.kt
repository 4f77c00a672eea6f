/*
 * Builds a "Social Login Modal Closed" event that differs from the link-accounts variant only in
 * its hit_information suffix.
 */
package analytics.social

import tracking.AnalyticsEvent

class ModalClosedRegistrationEvent(socialNetwork: String) : AnalyticsEvent {
    override val properties: Map<String, String> = mapOf("hit_information" to socialNetwork + " completa el registro")
    override val name = "Social Login Modal Closed"
    override val version = 1
}
