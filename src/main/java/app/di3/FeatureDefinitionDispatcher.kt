/*
 * Uses the same index-switch pattern as AppDefinitionDispatcher: invoke picks one of thirteen
 * definition bodies by the index fixed at construction. Most bodies resolve unqualified
 * dependencies from a Koin Scope passed as the first argument and return a new instance. Branch 2
 * instead receives an AdDetail directly, and branch 3 forwards a Scope and a ParametersHolder to
 * SaitamaAdvertisingModule.P. Branch 9 uses neither argument. Any index other than 0 to 11 builds
 * an AdRequestProvider.
 */
package app.di3

import app.actions3.ActionHandler
import talveza.TalveZaState
import activepushdata.TalveZaRepository
import adloading.AdRequestProvider
import app.ads2.AdDetailRepository
import alerts.AdConfigProvider
import app.tracking2.AnalyticsTracker
import contact.AnonymousUserHolder
import authentication.LoginUseCase
import app.braze.BrazeAnalyticsVendor
import buyer.ConfigStore
import cache.CacheStore
import app.ui.checkout.ChatThreadRepository
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import events.EventDispatcher
import app.events.FeatureFlagRunner
import app.talrador.metrics.CarPlateFeatureFlag
import app.analytics.leads.DetailInteractorImpl
import listingsearch.ListingSearchCoordinator
import login.GigyaSessionStrategyHolder
import app.messaging.pending.AdDetailDependencies
import messagingconfig.MessagingConfig
import renronor.MetricsContactBundle
import model.AdDetail
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import searchfilter.SearchFilterRepository
import app.domain.models.LoggedUserAgent
import app.station.GetStationFilterUseCase

// Definition bodies shared behind one class; the index selects which one runs.
class FeatureDefinitionDispatcher(@JvmField val index: Int) : Function2<Any?, Any?, Any?> {

    /**
     * A wrong argument type for the chosen index fails at the cast inside that branch, before any
     * constructor runs.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (index) {
        0 -> {
            val scope = first as Scope
            val configStore: ConfigStore = scope.get(ConfigStore::class, null, null)
            GetStationFilterUseCase(configStore)
        }
        1 -> {
            val scope = first as Scope
            val userAgent: LoggedUserAgent = scope.get(LoggedUserAgent::class, null, null)
            val repository: AdDetailRepository = scope.get(AdDetailRepository::class, null, null)
            AdDetailDependencies(userAgent, repository)
        }
        2 -> {
            // The AdDetail is the first argument itself, so no scope lookup happens and the second
            // argument is ignored.
            val adDetail = first as AdDetail
            DetailInteractorImpl(adDetail)
        }
        // This branch calls P where AppDefinitionDispatcher branch 3 calls s, with the same casts
        // on both arguments.
        3 -> SaitamaAdvertisingModule.P(first as Scope, second as ParametersHolder)
        4 -> {
            val scope = first as Scope
            val repository: TalveZaRepository = scope.get(TalveZaRepository::class, null, null)
            TalveZaState(repository)
        }
        5 -> {
            val scope = first as Scope
            val loginUseCase: LoginUseCase = scope.get(LoginUseCase::class, null, null)
            GigyaSessionStrategyHolder(loginUseCase)
        }
        6 -> {
            val scope = first as Scope
            val featureFlagRunner: FeatureFlagRunner = scope.get(FeatureFlagRunner::class, null, null)
            // The flag key is a fixed literal, so each CarPlateFeatureFlag from this branch checks
            // the same flag through the resolved runner.
            CarPlateFeatureFlag(featureFlagRunner, "ff_android_seller_mandatory_car_plate_c2b")
        }
        7 -> {
            val scope = first as Scope
            val cacheStore: CacheStore = scope.get(CacheStore::class, null, null)
            val anonymousUserHolder: AnonymousUserHolder = scope.get(AnonymousUserHolder::class, null, null)
            MetricsContactBundle(cacheStore, anonymousUserHolder)
        }
        8 -> {
            val scope = first as Scope
            val actionHandler: ActionHandler = scope.get(ActionHandler::class, null, null)
            val userAgent: LoggedUserAgent = scope.get(LoggedUserAgent::class, null, null)
            val tracker: AnalyticsTracker = scope.get(AnalyticsTracker::class, null, null)
            val config: MessagingConfig = scope.get(MessagingConfig::class, null, null)
            // The four lookups run in order, and the first one with no binding throws before the
            // rest are attempted.
            ChatThreadRepository(actionHandler, userAgent, tracker, config)
        }
        9 -> {
            // The coordinator takes no dependencies, so both arguments are ignored.
            ListingSearchCoordinator()
        }
        10 -> {
            val scope = first as Scope
            val brazeVendor: BrazeAnalyticsVendor = scope.get(BrazeAnalyticsVendor::class, null, null)
            SearchFilterRepository(brazeVendor)
        }
        11 -> {
            val scope = first as Scope
            val eventDispatcher: EventDispatcher = scope.get(EventDispatcher::class, null, null)
            // This branch builds an AnalyticsTracker from an EventDispatcher. Branch 8 here and
            // branch 17 of AppDefinitionDispatcher also request that type from a scope.
            AnalyticsTracker(eventDispatcher)
        }
        else -> {
            // Every index not listed above ends here, including negative ones, so an out-of-range
            // index yields an AdRequestProvider instead of an error.
            val scope = first as Scope
            val adConfigProvider: AdConfigProvider = scope.get(AdConfigProvider::class, null, null)
            AdRequestProvider(adConfigProvider)
        }
    }
}
