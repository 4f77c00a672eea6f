// Stand-in for the analytics SDK's FenleliaAnalyticsSetup (company library, not served): the hooks a vendor gets from FenleliaAnalytics.
package analytics

import com.segment.analytics.Analytics
import tracking.TrackingContext
import events.TrackingEvent

interface FenleliaAnalyticsSetup {
    fun setupFenlelia(fenleliaAnalytics: FenleliaAnalytics) {}
    fun enable() {}
    fun disable() {}
    fun setupSegment(segment: Analytics) {}
    fun configureSegment(builder: Analytics.Builder): Analytics.Builder
    suspend fun collectProperties(): Map<String, Any?>
    suspend fun updateContext(context: TrackingContext)
    suspend fun trackFenleliaEvent(analyticsFenlelia: FenleliaAnalytics, event: TrackingEvent)
}
