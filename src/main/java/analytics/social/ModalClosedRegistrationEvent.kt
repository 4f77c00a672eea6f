package analytics.social

import analytics.event.AnalyticsEvent
import app.di.MapFactory
import text.StringFormatter2

/**
 * The event name is shared with ModalClosedLinkAccountsEvent. Only the hit_information suffix
 * tells the two apart.
 */
class ModalClosedRegistrationEvent(socialNetwork: String) : AnalyticsEvent {
    private val properties: Map<String, String> = MapFactory.of("hit_information", StringFormatter2.join(socialNetwork, " completa el registro"))
    override fun getProperties(): Map<String, String> = properties
    override fun getName() = "Social Login Modal Closed"
    override fun getVersion() = 1
}
