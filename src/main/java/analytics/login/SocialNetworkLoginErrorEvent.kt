/*
 * Analytics event for a failed social sign-in, carrying the network name and the error's simple
 * class name.
 */
package analytics.login

import tracking.AnalyticsEvent

class SocialNetworkLoginErrorEvent(socialNetwork: String, error: Throwable) : AnalyticsEvent {
    override val name = "Login Failed"
    override val properties = mapOf("hit_information" to socialNetwork, "error" to error.javaClass.simpleName)
    override val version = 1
}
