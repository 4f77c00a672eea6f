/*
 * Builds a "Social Login Modal Seen" event whose hit_information pairs the network name with the
 * registration suffix.
 */
package analytics.social

import tracking.AnalyticsEvent

class ModalSeenRegistrationEvent(socialNetwork: String) : AnalyticsEvent {
    override val properties: Map<String, String> = mapOf("hit_information" to socialNetwork + " completa el registro")
    override val name = "Social Login Modal Seen"
    override val version = 1
}
