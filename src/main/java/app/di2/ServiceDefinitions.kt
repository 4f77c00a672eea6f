package app.di2

import android.app.Activity
import retrofit2.Retrofit

import app.ads.AccountAdsAgent
import app.ads.agents.AccountAdsTracker
import app.analytics.TrackingService
import app.api.ActivityFilterApi
import app.navigation.FilterApi
import app.compare.CompareRepository
import app.consent.ConsentManager
import app.detail.DetailNavigator
import app.experiments.ExperimentsProvider
import app.favorites.FavoritesRepository
import app.favorites.ui.FavoritesViewModel
import app.featureflags.FeatureFlags
import app.home.HomeInteractor
import app.home.ui.HomeDetailViewModel
import app.inbox.InboxApi
import app.inbox.InboxRepository
import app.location.LocationPermissions
import app.location.LocationProvider
import app.mapping.ResponseMapper
import app.savedsearch.SavedSearchRepository
import app.search.SearchRepository
import app.tracking.CompositeTracker
import app.tracking.Tracker
import app.tracking.TrackerPlugin
import app.user.UserSession

import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import com.fenlelia.motor.recommendations.RecommendationsNavigator
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named

/**
 * This has the same layout as ComponentDefinitions. p1 and p2 are cast up front, so p2 must be a
 * non-null ParametersHolder for every index, and any index above 8 builds an AccountAdsTracker.
 */
class ServiceDefinitions(@JvmField val caseIndex: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as Scope
        val params = p2 as ParametersHolder
        return when (caseIndex) {
            0 -> RecommendationsNavigator(scope.getSource<Activity>()!!)
            1 -> TrackingService(
                scope.get<Tracker>(Tracker::class, null, null) as Tracker
            )

            2 -> ActivityFilterApi(scope.getSource<Activity>()!!)
            3 -> SaitamaAdvertisingModule.provideAdvertisingClient(scope, params)
            4 -> {
                // The Retrofit lookup uses the name "LegacyAPI" as its qualifier, and the unqualified
                // Retrofit is not used here.
                val qualifier = named("LegacyAPI")
                (scope.get<Retrofit>(Retrofit::class, qualifier, null) as Retrofit).create(FilterApi::class.java) as FilterApi
            }

            // Collection<TrackerPlugin> is an unchecked generic cast. Only the collection itself
            // is checked at run time, not its elements.
            5 -> CompositeTracker(
                kotlin.collections.r_2.c(scope.get<TrackerPlugin>(TrackerPlugin::class, null, null)) as Collection<TrackerPlugin>
            )

            6 -> HomeDetailViewModel(
                scope.get<HomeInteractor>(HomeInteractor::class, null, null) as HomeInteractor,
                scope.get<UserSession>(UserSession::class, null, null) as UserSession
            )

            7 -> InboxRepository(
                scope.get<InboxApi>(InboxApi::class, null, null) as InboxApi,
                scope.get<ResponseMapper>(ResponseMapper::class, null, null) as ResponseMapper
            )

            // Nine dependencies are resolved in constructor argument order. Adding or removing one
            // means keeping this list in step with FavoritesViewModel's parameters.
            8 -> FavoritesViewModel(
                scope.get<SearchRepository>(SearchRepository::class, null, null) as SearchRepository,
                scope.get<LocationProvider>(LocationProvider::class, null, null) as LocationProvider,
                scope.get<LocationPermissions>(LocationPermissions::class, null, null) as LocationPermissions,
                scope.get<FavoritesRepository>(FavoritesRepository::class, null, null) as FavoritesRepository,
                scope.get<SavedSearchRepository>(SavedSearchRepository::class, null, null) as SavedSearchRepository,
                scope.get<CompareRepository>(CompareRepository::class, null, null) as CompareRepository,
                scope.get<FeatureFlags>(FeatureFlags::class, null, null) as FeatureFlags,
                scope.get<DetailNavigator>(DetailNavigator::class, null, null) as DetailNavigator,
                scope.get<ExperimentsProvider>(ExperimentsProvider::class, null, null) as ExperimentsProvider
            )

            else -> {
                AccountAdsTracker(
                    scope.get<AccountAdsAgent>(AccountAdsAgent::class, null, null) as AccountAdsAgent,
                    scope.get<ConsentManager>(ConsentManager::class, null, null) as ConsentManager
                )
            }
        }
    }
}
