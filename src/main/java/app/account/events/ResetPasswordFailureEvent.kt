/*
 * Singleton analytics event for a failed password reset, sent without properties.
 */
package app.account.events

import tracking.AnalyticsEvent

object ResetPasswordFailureEvent : AnalyticsEvent {
    override val name = "Reset Password Failed"
    override val properties = emptyMap<String, Any>()
    override val version = 1
}
