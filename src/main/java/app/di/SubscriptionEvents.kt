package app.di

import tracking.AnalyticsEvent

/** The subscription switch was flipped, either way. */
object SubscriptionToggledEvent : AnalyticsEvent {
    override val name = "Subscription Toggled"
    override val properties = emptyMap<String, Any>()
    override val version = 1
}

/** The subscription switch was turned on. */
object SubscriptionEnabledEvent : AnalyticsEvent {
    override val name = "Subscription Enabled"
    override val properties = emptyMap<String, Any>()
    override val version = 1
}
