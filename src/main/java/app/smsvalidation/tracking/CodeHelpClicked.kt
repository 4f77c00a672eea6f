package app.smsvalidation.tracking

import tracking.AnalyticsEvent

/** The user asked for help with the SMS code; [track] names the help option. */
data class CodeHelpClicked(val track: String) : AnalyticsEvent {
    override val name = "SMS Code Help Clicked"
    override val properties: Map<String, *> = mapOf("page_name" to "validacion sms", "option" to track)
    override val version = 1
}
