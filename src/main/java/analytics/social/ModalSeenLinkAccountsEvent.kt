package analytics.social

import analytics.event.AnalyticsEvent
import app.di.MapFactory
import text.StringFormatter2

/**
 * The map is built once at construction, so every getProperties call returns the same instance.
 */
class ModalSeenLinkAccountsEvent(socialNetwork: String) : AnalyticsEvent {
    private val properties: Map<String, String> = MapFactory.of("hit_information", StringFormatter2.join(socialNetwork, " vincula tus cuentas"))
    override fun getProperties(): Map<String, String> = properties
    override fun getName() = "Social Login Modal Seen"
    override fun getVersion() = 1
}
