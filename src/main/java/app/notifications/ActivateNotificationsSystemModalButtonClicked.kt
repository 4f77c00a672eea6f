/*
 * Analytics event, version 2, for the notifications modal button, whose properties turn the grant
 * result into accept or decline text and carry the alert origin's hit origin.
 */
package app.notifications

import tracking.AnalyticsEvent
data class ActivateNotificationsSystemModalButtonClicked(
    private val isGranted: Boolean,
    private val origin: AlertOrigin
) : AnalyticsEvent {

    override val name: String
        get() = "Activate Notifications Modal Button Clicked"

    override val version: Int
        get() = 2

    override val properties: Map<String, String> = mapOf(
        "hit_information" to if (isGranted) "accept notifications" else "decline notifications",
        "hit_origin" to origin.hitOrigin
    )
}
