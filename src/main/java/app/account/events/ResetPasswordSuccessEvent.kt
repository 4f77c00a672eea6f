/*
 * Singleton analytics event for a successful password reset, sent without properties.
 */
package app.account.events

import tracking.AnalyticsEvent

object ResetPasswordSuccessEvent : AnalyticsEvent {
    override val name = "Reset Password Succeeded"
    override val properties = emptyMap<String, Any>()
    override val version = 1
}
