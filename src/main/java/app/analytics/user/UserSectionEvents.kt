package app.analytics.user

import tracking.AnalyticsEvent

/** Edit profile tapped in the home's user menu. */
object EditProfileClickedEvent : AnalyticsEvent {
    override val name = "Edit Profile Clicked"
    override val properties: Map<String, Any?> = mapOf("hit_origin" to "homepage")
    override val version = 1
}

/** The home's user menu was shown. */
object UserSectionShownEvent : AnalyticsEvent {
    override val name = "User Section Shown"
    override val properties: Map<String, Any?> = mapOf("hit_origin" to "homepage")
    override val version = 1
}
