package signup

import tracking.AnalyticsEvent

/** An account was made: whether the user chose the newsletter, and the sign-up method ("" for email). */
class SignUpEvent(optIn: Boolean, method: String) : AnalyticsEvent {
    override val name = "Sign Up Completed"
    override val properties = mapOf("newsletter" to optIn, "hit_information" to method)
    override val version = 1
}
