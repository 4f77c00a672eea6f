/*
 * Version 1 analytics event for a click on the ad insertion modal's close button, reporting the
 * modal's hitInformation.
 */
package ad.analytics

import tracking.AnalyticsEvent

data class CalvoViaModalClosed(
    val modal: AdWarningType
) : AnalyticsEvent {
    override val version = 1
    override val name: String = "Ad Insertion Modal Close Button Clicked"
    override val properties: Map<String, String> = mapOf("hit_information" to modal.hitInformation)
}
