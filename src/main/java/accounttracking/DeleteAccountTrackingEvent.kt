package accounttracking

import tracking.AnalyticsEvent

/** The user asked to delete the account (the confirmation opens). */
object DeleteAccountTrackingEvent : AnalyticsEvent {
    override val name = "Delete Account Clicked"
    override val properties: Map<String, *> = mapOf("page_name" to "privacidad")
    override val version = 1
}
