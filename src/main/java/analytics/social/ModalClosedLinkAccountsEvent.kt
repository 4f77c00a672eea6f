/*
 * Builds a version 1 "Social Login Modal Closed" event whose hit_information is the given network
 * name plus a fixed link-accounts suffix.
 */
package analytics.social

import tracking.AnalyticsEvent

class ModalClosedLinkAccountsEvent(socialNetwork: String) : AnalyticsEvent {
    override val properties: Map<String, String> = mapOf("hit_information" to socialNetwork + " vincula tus cuentas")
    override val name = "Social Login Modal Closed"
    override val version = 1
}
