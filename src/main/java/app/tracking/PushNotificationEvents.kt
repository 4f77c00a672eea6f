package app.tracking

import tracking.AnalyticsEvent

/** The user turned push notifications on in the notifications screen. */
object PushNotificationsEnabled : AnalyticsEvent {
    override val name = "Push Notifications Enabled"
    override val properties: Map<String, *> = emptyMap<String, Any>()
    override val version = 1
}

/** The user turned push notifications off in the notifications screen. */
object PushNotificationsDisabled : AnalyticsEvent {
    override val name = "Push Notifications Disabled"
    override val properties: Map<String, *> = emptyMap<String, Any>()
    override val version = 1
}
