package events

import tracking.AnalyticsEvent

/**
 * The first step of the lead after saving a favorite was confirmed.
 */
object FirstStepConfirmed : AnalyticsEvent {
    override val name: String = "First Step Confirmed"
    override val properties: Map<String, *> = emptyMap<String, Any>()
    override val version: Int = 1
}
