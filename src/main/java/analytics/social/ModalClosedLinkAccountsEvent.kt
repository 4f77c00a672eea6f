package analytics.social

import analytics.event.AnalyticsEvent
import app.di.MapFactory
import text.StringFormatter2

/**
 * This reports "Social Login Modal Closed" like the registration variant. Only the "vincula tus
 * cuentas" suffix distinguishes it.
 */
class ModalClosedLinkAccountsEvent(socialNetwork: String) : AnalyticsEvent {
    private val properties: Map<String, String> = MapFactory.of("hit_information", StringFormatter2.join(socialNetwork, " vincula tus cuentas"))
    override fun getProperties(): Map<String, String> = properties
    override fun getName() = "Social Login Modal Closed"
    override fun getVersion() = 1
}
