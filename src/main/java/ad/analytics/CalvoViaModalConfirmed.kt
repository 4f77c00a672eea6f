/*
 * Version 1 analytics event for a click on the modal's first button, with the hitInformation of
 * the given modal type.
 */
package ad.analytics

import tracking.AnalyticsEvent

data class CalvoViaModalConfirmed(
    val modal: AdWarningType
) : AnalyticsEvent {
    override val version = 1
    override val name: String = "Ad Insertion Modal Button 1 Clicked"
    override val properties: Map<String, String> = mapOf("hit_information" to modal.hitInformation)
}
