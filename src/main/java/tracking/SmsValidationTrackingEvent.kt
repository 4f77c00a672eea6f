package tracking

/** The phone verification by SMS: verified, or refused with the reason. */
sealed class SmsValidationTrackingEvent(
    override val name: String,
    override val properties: Map<String, Any?> = emptyMap(),
) : AnalyticsEvent {
    override val version = 1

    object Success : SmsValidationTrackingEvent("Phone Verified")

    class Error(reason: String) : SmsValidationTrackingEvent("Phone Verification Failed", mapOf("hit_information" to reason))
}
