package app.analytics.leads

import tracking.AnalyticsEvent

/**
 * Sent when the predefined first messages for an ad are offered.
 */
object AdDetailReducer : AnalyticsEvent {
    override val name: String = "Ad Detail Reducer"
    override val properties: Map<String, *> = emptyMap<String, Any>()
    override val version: Int = 1
}
