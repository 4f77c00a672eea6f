/*
 * Analytics event for a failed social login; it records the network and the error's class name,
 * not its message.
 */
package events

import tracking.AnalyticsEvent

class SocialLoginFailedEvent(socialNetwork: String, error: Throwable) : AnalyticsEvent {
    override val name = "Social Login Failed"
    override val properties = mapOf("hit_information" to socialNetwork, "error" to error.javaClass.simpleName)
    override val version = 1
}
