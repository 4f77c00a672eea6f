/*
 * Sends GFK page impressions through an S2SAgent for page-view events, only while the vendor's
 * consent is Allowed. trackEvent checks consent, then takes page_name from events whose name
 * begins with Viewed. It creates one agent lazily, keeps it in a field, and reports an impression
 * with c1 from config and c2 set to the page. The other vendor hooks do nothing or defer to
 * inherited defaults.
 */
package analytics2

import analytics.FenleliaAnalytics
import android.app.Application
import com.cyvinex.s2s.s2sagent.S2SAgent
import com.segment.analytics.Analytics
import consent.ConsentCategory
import consent.ConsentStatus
import consents.ConsentsManager
import destinations.ConsentDestinations
import events.TrackingEvent
import logging.Logger
import tracking.TrackingContext

internal class GfkAnalyticsVendor(
    private val applicationContext: Application,
    private val consentsManager: ConsentsManager,
    private val logger: Logger?,
    private val gFKConfig: GfkConfig
) : AnalyticsVendor {

    /**
     * Created on the first tracked page view and reused afterwards; stays null while creation
     * fails.
     */
    private var s2sAgent: S2SAgent? = null

    fun isAllowed(): Boolean {
        // Consent is read on every trackEvent call, so a change in the ConsentsManager applies
        // from the next event.
        return consentsManager.getVendorConsent(this) == ConsentStatus.Allowed
    }

    override val consentCategories: List<ConsentCategory> get() = ConsentDestinations.GFK.categories

    override fun setupFenlelia(fenleliaAnalytics: FenleliaAnalytics) = super.setupFenlelia(fenleliaAnalytics)

    override fun enable() = Unit

    override fun disable() = Unit

    override fun setupSegment(segment: Analytics) = super.setupSegment(segment)

    override fun configureSegment(builder: Analytics.Builder): Analytics.Builder = builder

    override suspend fun collectProperties(): Map<String, Any?> = emptyMap()

    override suspend fun trackFenleliaEvent(
        analyticsFenlelia: FenleliaAnalytics,
        event: TrackingEvent
    ) = Unit

    override suspend fun updateContext(context: TrackingContext) {}

    override fun trackEvent(trackingEvent: TrackingEvent) {
        if (!isAllowed()) {
            logger?.log("GFKAnalyticsVendor::exiting due is not allowed")
            return
        }
        // Only names starting with Viewed yield a page: Viewed Ad with page_name ad_detail gives
        // ad_detail, while other names or a missing page_name skip tracking entirely.
        val page = when {
            trackingEvent.name.startsWith("Viewed") -> {
                trackingEvent.properties["page_name"]?.toString()
            }
            else -> null
        }
        page?.let {
            // Agent used as a SDK
            if (s2sAgent == null) {
                // An error during construction leaves the agent null, so the next page view tries
                // to create it again.
                s2sAgent = try {
                    val env = GfkConfig.GfkEnvironment.PRODUCTION
                    val json = when (env) {
                        GfkConfig.GfkEnvironment.PRODUCTION -> "https://es-config.sensic.net/s2s-android.json"
                        else -> "https://es-config-preproduction.sensic.net/s2s-android.json"
                    }
                    S2SAgent(json, gFKConfig.mediaId, applicationContext).apply {
                        logger?.log("GFKAnalyticsVendor::initS2SAgent agent created")
                    }
                } catch (ignored: Throwable) {
                    null
                }
            }
            val c1v1 = hashMapOf(
                "c1" to gFKConfig.c1Value,
                "c2" to it
            )
            // Errors from the impression call are swallowed and do not reach the caller; the
            // success log runs only when impression returns normally.
            try {
                s2sAgent?.impression("default", c1v1)
                logger?.log("GFKAnalyticsVendor::tracking success = ($c1v1)")
            } catch (ignored: Throwable) {
            }
        }
    }
}
