package app.account.tracking

import tracking.AnalyticsEvent

/** A sign-up that failed for a reason outside the form's fields. */
class RegisterErrorEvent(socialNetwork: String, error: Throwable) : AnalyticsEvent {
    override val name = "Sign Up Failed"
    override val properties = mapOf("hit_information" to socialNetwork, "error" to error.javaClass.simpleName)
    override val version = 1
}
