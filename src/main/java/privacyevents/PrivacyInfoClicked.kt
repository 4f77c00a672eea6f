package privacyevents

import tracking.AnalyticsEvent

/** The user opened the privacy information from the privacy screen. */
object PrivacyInfoClicked : AnalyticsEvent {
    override val name = "Privacy Info Clicked"
    override val properties: Map<String, *> = mapOf("page_name" to "privacidad")
    override val version = 1
}
