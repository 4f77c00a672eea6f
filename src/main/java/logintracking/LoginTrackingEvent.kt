package logintracking

import tracking.AnalyticsEvent

/** How the user left the login splash without signing in. */
enum class LoginCloseType(val value: String) { BACK_GESTURE("back gesture") }

/** The login splash was closed without signing in. */
class LoginTrackingEvent(closeType: LoginCloseType) : AnalyticsEvent {
    override val name = "Login Closed"
    override val properties = mapOf("hit_information" to closeType.value)
    override val version = 1
}
