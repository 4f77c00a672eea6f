// Stand-in for the analytics SDK's FenleliaAnalytics (company library, not served): keeps what it is given and hands each event to its vendors (AnalyticsVendor.trackEvent and the setup hook) and to Segment.
package analytics

import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import tracking.TrackingContext
import events.TrackingEvent

class FenleliaAnalytics(
    private val vendors: List<FenleliaAnalyticsSetup>,
    private val segment: Analytics? = null,
) {
    val tracked: MutableList<TrackingEvent> = java.util.concurrent.CopyOnWriteArrayList()
    var context = TrackingContext()
        private set
    private val scope = MainScope()

    init {
        vendors.forEach { it.setupFenlelia(this) }
        segment?.let { s -> vendors.forEach { it.setupSegment(s) } }
    }

    fun track(event: TrackingEvent) {
        tracked += event
        segment?.track(event.name, Properties().putAllValues(event.properties))
        vendors.filterIsInstance<analytics2.AnalyticsVendor>().forEach { it.trackEvent(event) }
        handOn { it.trackFenleliaEvent(this, event) }
    }

    fun identify(userId: String?, traits: Map<String, Any?>) {
        context = TrackingContext(userId ?: context.userId, context.properties + traits)
        segment?.identify(userId, Traits().putAllValues(traits), null)
        val context = context
        handOn { it.updateContext(context) }
    }

    /** Runs each vendor's suspend hook at once, in the caller, up to its first suspension (which resumes on the main thread). */
    private fun handOn(hook: suspend (FenleliaAnalyticsSetup) -> Unit) {
        scope.launch(start = CoroutineStart.UNDISPATCHED) { vendors.forEach { hook(it) } }
    }

    private fun <T : com.segment.analytics.ValueMap> T.putAllValues(values: Map<String, Any?>): T =
        apply { values.forEach { (key, value) -> put(key, value) } }
}
