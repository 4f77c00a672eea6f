package analytics.social

import analytics.event.AnalyticsEvent
import app.di.MapFactory

/**
 * There is no network argument: hit_information is always the fixed text "google login".
 */
class GoogleLoginStartedEvent : AnalyticsEvent {
    private val properties: Map<String, String> = MapFactory.of("hit_information", "google login")
    override fun getProperties(): Map<String, String> = properties
    override fun getName() = "Social Login Started"
    override fun getVersion() = 1
}
