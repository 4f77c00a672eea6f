/*
 * Connects Braze to Segment analytics and gates it on the user's consent. configureSegment adds
 * the Appboy integration with user-id and preference middlewares. setupSegment resets Segment and
 * clears stored preferences when consent is denied, then registers BrazeReadyCallback, which
 * completes brazeProvider. onBrazeReady blocks wait on that deferred, so they run only after
 * Segment reports the integration ready. clearData wipes Braze and the preferences, then
 * reconfigures Braze with the API key it read before the wipe.
 */
package app.braze

import analytics.FenleliaAnalytics
import android.app.Application
import com.braze.Braze
import com.braze.configuration.BrazeConfig
import com.braze.configuration.BrazeConfigurationProvider
import com.braze.enums.BrazeSdkMetadata
import com.segment.analytics.Analytics
import com.segment.analytics.android.integrations.appboy.AppboyIntegration
import com.segment.analytics.integrations.Integration
import consent.ConsentCategory
import consent.ConsentStatus
import consents.ConsentsManager
import destinations.ConsentDestinations
import events.TrackingEvent
import java.util.EnumSet
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import middleware.UserIdMiddleware
import preferences.PreferenceMiddleware
import preferences.PreferenceStore
import preferences.PreferenceStoreFactory
import tracking.TrackingContext

class BrazeAnalyticsVendorImpl(
    applicationContext: Application,
    consentsManager: ConsentsManager,
) : BrazeAnalyticsVendor {
    public final val application: Application = applicationContext
    public final val consentsManager: ConsentsManager = consentsManager
    public final val userIdMapper: UserIdMapper = UserIdMapper.IdentityUserIdMapper
    /**
     * Coroutines launched by onBrazeReady run on the main dispatcher through this scope.
     */
    public final val coroutineScope: CoroutineScope = MainScope()
    /**
     * Completed only by BrazeReadyCallback.onReady; until then every onBrazeReady block stays
     * suspended.
     */
    public final val brazeProvider: CompletableDeferred<Braze> = CompletableDeferred()
    public final val preferences: PreferenceStore = PreferenceStore(PreferenceStoreFactory(applicationContext))

    public override val consentCategories: List<ConsentCategory>
        get() = ConsentDestinations.Braze.categories

    /**
     * Only Allowed counts as given; any other status returns false.
     */
    override fun isConsentGiven(): Boolean = consentsManager.getVendorConsent(this) == ConsentStatus.Allowed

    override fun clearData() {
        val application = this.application
        val brazeConfigurationProvider = BrazeConfigurationProvider(application)
        // The key is read before wipeData so Braze can be configured again afterwards; with a null
        // key reconfiguration is skipped.
        val apiKey = Braze.Companion.getConfiguredApiKey(brazeConfigurationProvider)
        Braze.Companion.wipeData(application)
        // Clears the SharedPreferences behind the PreferenceStore that PreferenceMiddleware reads.
        this.preferences.factory.sharedPreferences.edit().clear().apply()
        if (apiKey != null) {
            val builder = BrazeConfig.Builder()
                .setApiKey(apiKey)
                .setSdkFlavor(brazeConfigurationProvider.sdkFlavor)
                .setSdkMetadata(EnumSet.of(BrazeSdkMetadata.SEGMENT))
            // A null or blank endpoint keeps the builder's default; the check also makes the
            // non-null assertion below hold.
            if (!brazeConfigurationProvider.customEndpoint.isNullOrBlank()) {
                val endpoint = brazeConfigurationProvider.customEndpoint
                builder.setCustomEndpoint(endpoint!!)
            }
            Braze.Companion.configure(application, builder.build())
        }
    }

    public override fun wipeDataIfDenied() {
        // Data is wiped only when this call returns Denied; any other result leaves it in place.
        if (this.consentsManager.getConsentIfPurposesChanged(this) == ConsentStatus.Denied) {
            Braze.Companion.wipeData(this.application)
        }
    }

    override suspend fun updateContext(context: TrackingContext) {
    }

    public override fun setupSegment(segment: Analytics) {
        // This runs before the ready callback is registered, so a denied user's Segment state and
        // preferences are cleared first.
        if (this.consentsManager.getVendorConsent(this) == ConsentStatus.Denied) {
            segment.reset()
            this.preferences.factory.sharedPreferences.edit().clear().apply()
        }
        val key = AppboyIntegration.FACTORY.key()
        segment.onIntegrationReady(key, BrazeReadyCallback(this))
    }

    override suspend fun trackFenleliaEvent(analyticsFenlelia: FenleliaAnalytics, event: TrackingEvent) {
    }

    public override fun onBrazeReady(func: (Braze) -> Unit) {
        // Each call launches its own coroutine: if Braze is already ready, await returns at once;
        // otherwise func runs once onReady completes the deferred.
        this.coroutineScope.launch {
            func(brazeProvider.await())
        }
    }

    override fun setupFenlelia(fenleliaAnalytics: FenleliaAnalytics) {
        super.setupFenlelia(fenleliaAnalytics)
    }

    public override suspend fun collectProperties(): Map<String, Any?> =
        mapOf(Pair("cookies_consent", isConsentGiven()))

    public override fun configureSegment(builder: Analytics.Builder): Analytics.Builder {
        val factory: Integration.Factory = AppboyIntegration.FACTORY
        // Both middlewares are registered under the Appboy key, so they act only on messages bound
        // for that destination; IdentityUserIdMapper passes ids through unchanged.
        return builder
            .use(factory)
            .useDestinationMiddleware(factory.key(), UserIdMiddleware(this.userIdMapper))
            .useDestinationMiddleware(factory.key(), PreferenceMiddleware(this.preferences))
    }
}
