/*
 * Analytics event, version 2, for the activate-notifications button: true maps to activate
 * notifications and false to later time, alongside the alert origin's hit origin.
 */
package app.notifications

import tracking.AnalyticsEvent
data class ActivatingNotificationsButtonClicked(
    private val activate: Boolean,
    private val origin: AlertOrigin
) : AnalyticsEvent {

    override val name: String
        get() = "Activating Notifications Button Clicked"

    override val version: Int
        get() = 2

    override val properties: Map<String, String> = mapOf(
        "hit_information" to if (activate) "activate notifications" else "later time",
        "hit_origin" to origin.hitOrigin
    )
}
