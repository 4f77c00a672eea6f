package analytics.social

import analytics.event.AnalyticsEvent
import app.di.MapFactory
import text.StringFormatter2

/**
 * The event name is shared with ModalSeenLinkAccountsEvent. The "completa el registro" suffix
 * marks the registration modal.
 */
class ModalSeenRegistrationEvent(socialNetwork: String) : AnalyticsEvent {
    private val properties: Map<String, String> = MapFactory.of("hit_information", StringFormatter2.join(socialNetwork, " completa el registro"))
    override fun getProperties(): Map<String, String> = properties
    override fun getName() = "Social Login Modal Seen"
    override fun getVersion() = 1
}
