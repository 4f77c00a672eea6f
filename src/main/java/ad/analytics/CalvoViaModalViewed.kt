/*
 * Version 1 analytics event for when the ad insertion modal is shown, holding the modal's
 * hitInformation.
 */
package ad.analytics

import tracking.AnalyticsEvent

data class CalvoViaModalViewed(
    val modal: AdWarningType
) : AnalyticsEvent {
    override val version = 1
    override val name: String = "Ad Insertion Modal Viewed"
    override val properties: Map<String, String> = mapOf("hit_information" to modal.hitInformation)
}
