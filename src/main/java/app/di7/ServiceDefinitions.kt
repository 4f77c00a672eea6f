/*
 * Returns service-level objects for Koin definitions, keyed by definitionIndex: holders,
 * delegates, a flag object, a Retrofit service and a config service. Dependencies come only from
 * the scope; the injection parameters are never read. Any index not matched explicitly produces
 * AdDetailHandler.
 */
package app.di7

import adflags.AdFavoriteFlags
import adsconfig.AdsConfigService
import adsconfig.Category
import alerts.AlertContactDelegate
import alertsapi.AlertContactWebService
import config.ConfigManager
import contact.AdDetailHandler
import favorites.datasources.FavoriteAdDataSource
import app.events.FeatureFlagRunner
import messaging.MessageSender
import app.onboarding.OnBoardingRepositoryHolder
import onboardingdata.OnBoardingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import trackinghelper.AnalyticsEventsTracker
import trackinghelper.TrackingHelper
import app.domain.models.LoggedUserAgent
import app.adlist.VehicleRepository

// Koin definition bodies, picked by definitionIndex.
class ServiceDefinitions(@JvmField val definitionIndex: Int) : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): Any = when (definitionIndex) {
        0 -> OnBoardingRepositoryHolder(scope.get<OnBoardingRepository>())
        1 -> TrackingHelper(scope.get<AnalyticsEventsTracker>(), scope.get<LoggedUserAgent>())
        2 -> ConfigManager()
        3 -> AlertContactDelegate(scope.get<AlertContactWebService>())
        // Wraps the runner with a literal flag key and the single screen "detail". CoreDefinitions
        // index 8 resolves AdFavoriteFlags from the scope.
        4 -> AdFavoriteFlags(scope.get<FeatureFlagRunner>(), "ff_android_growth_favorite_after_share_ad", screens = listOf("detail"))
        5 -> FavoriteAdDataSource()
        // Uses the APIMobile-qualified Retrofit, the same one ScopedDefinitions index 3 uses for
        // AdsApi.
        6 -> scope.get<Retrofit>(named("APIMobile")).create(MessageSender::class.java)
        // The category is fixed at MOTOR here; nothing in the scope or the parameters changes it.
        7 -> AdsConfigService(Category.MOTOR)
        else -> AdDetailHandler(scope.get<VehicleRepository>())
    }
}
