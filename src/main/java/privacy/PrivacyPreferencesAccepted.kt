package privacy

import tracking.AnalyticsEvent

/** The user accepted the confirmation of the privacy screen (the account deletion). */
object PrivacyPreferencesAccepted : AnalyticsEvent {
    override val name = "Privacy Preferences Accepted"
    override val properties: Map<String, *> = mapOf("page_name" to "privacidad")
    override val version = 1
}
