package app.analytics.events3

import tracking.AnalyticsEvent

/** An alert was created from a recent search of the home. */
data class AlertCreatedEvent(val alertId: String) : AnalyticsEvent {
    override val name = "Alert Created"
    override val properties: Map<String, Any?> = mapOf("alert_id" to alertId, "hit_origin" to "homepage")
    override val version = 1
}

/** Sign in tapped on the home's seen-ads block. */
object LastViewedSignInClickedEvent : AnalyticsEvent {
    override val name = "Sign In Clicked"
    override val properties: Map<String, Any?> = mapOf("hit_origin" to "last viewed")
    override val version = 1
}

/** A filter button of the home search block tapped; origin names which one. */
data class MainFiltersClickedEvent(val origin: String) : AnalyticsEvent {
    override val name = "Main Filters Clicked"
    override val properties: Map<String, Any?> = mapOf("hit_origin" to origin)
    override val version = 1
}

/** Sign in tapped on a home block (origin). */
data class SignInClickedEvent(val origin: String) : AnalyticsEvent {
    override val name = "Sign In Clicked"
    override val properties: Map<String, Any?> = mapOf("hit_origin" to origin)
    override val version = 1
}

/** Sign up tapped on a home block (origin). */
data class SignUpClickedEvent(val origin: String) : AnalyticsEvent {
    override val name = "Sign Up Clicked"
    override val properties: Map<String, Any?> = mapOf("hit_origin" to origin)
    override val version = 1
}
