/*
 * Analytics event for a successful social login; it records the network and whether the newsletter
 * announcements were accepted.
 */
package events

import tracking.AnalyticsEvent

class SocialLoginSucceededEvent(announcementsAccepted: Boolean, socialNetwork: String) : AnalyticsEvent {
    override val name = "Social Login Succeeded"
    override val properties = mapOf("hit_information" to socialNetwork, "newsletter" to announcementsAccepted)
    override val version = 1
}
