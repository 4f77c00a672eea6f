/*
 * Builds a version 1 "Social Login Modal Seen" event whose hit_information is the network name
 * plus the link-accounts suffix.
 */
package analytics.social

import tracking.AnalyticsEvent

class ModalSeenLinkAccountsEvent(socialNetwork: String) : AnalyticsEvent {
    override val properties: Map<String, String> = mapOf("hit_information" to socialNetwork + " vincula tus cuentas")
    override val name = "Social Login Modal Seen"
    override val version = 1
}
