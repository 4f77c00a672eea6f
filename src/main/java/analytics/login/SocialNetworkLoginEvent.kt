/*
 * Analytics event for a successful sign-in, sending the given network string as hit_information.
 */
package analytics.login

import tracking.AnalyticsEvent

class SocialNetworkLoginEvent(socialNetwork: String) : AnalyticsEvent {
    override val name = "Login Succeeded"
    override val properties = mapOf("hit_information" to socialNetwork)
    override val version = 1
}
