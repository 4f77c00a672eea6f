package favorites.viewmodel

import tracking.AnalyticsEvent

/**
 * Sent when the lead after saving a favorite is first shown.
 */
object NoNavigation : AnalyticsEvent {
    override val name: String = "No Navigation"
    override val properties: Map<String, *> = emptyMap<String, Any>()
    override val version: Int = 1
}
