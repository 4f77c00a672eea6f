/*
 * Defines the contract an analytics vendor implements, joining the Fenlelia setup and
 * consent-aware vendor contracts with a direct trackEvent call. It also supplies a do-nothing
 * implementation.
 */
package analytics2

import analytics.FenleliaAnalytics
import analytics.FenleliaAnalyticsSetup
import com.segment.analytics.Analytics
import consent.ConsentAwareVendor
import consent.ConsentCategory
import destinations.ConsentDestinations
import events.TrackingEvent
import tracking.TrackingContext

/**
 * Base interface to expose all [FenleliaAnalytics] capabilities.
 */
interface AnalyticsVendor : FenleliaAnalyticsSetup, ConsentAwareVendor {

    /**
     * Sends one event through the vendor itself; an implementation may drop it, as the no-op
     * vendor does.
     */
    fun trackEvent(trackingEvent: TrackingEvent)

    /**
     * Ignores events and returns empty properties. It still reports the GFK consent categories and
     * keeps the inherited setup defaults.
     */
    object NoOpAnalyticsVendor : AnalyticsVendor {

        override val consentCategories: List<ConsentCategory> get() = ConsentDestinations.GFK.categories

        override fun setupFenlelia(fenleliaAnalytics: FenleliaAnalytics) {
            super.setupFenlelia(fenleliaAnalytics)
        }

        override fun enable() {}

        override fun disable() {}

        override fun setupSegment(segment: Analytics) {
            super.setupSegment(segment)
        }

        override fun configureSegment(builder: Analytics.Builder): Analytics.Builder = builder

        override fun trackEvent(trackingEvent: TrackingEvent) {}

        override suspend fun collectProperties(): Map<String, Any?> = emptyMap()

        override suspend fun updateContext(context: TrackingContext): Unit = Unit

        override suspend fun trackFenleliaEvent(
            analyticsFenlelia: FenleliaAnalytics,
            event: TrackingEvent
        ) {
        }
    }
}
