/*
 * Builds one service, repository or view model per call, with caseIndex choosing which, so one
 * class can act as ten two-argument factory lambdas. Most cases cast the results of scope.a calls,
 * each keyed by class with two nulls, and pass them to a constructor. Case 3 passes both arguments
 * on to the advertising module, and case 4 first looks up an E_2 under a named qualifier.
 * ModuleConfigBlock passes this class with index 0 for ActionListener and with index 4 for
 * FilterApi.
 */
package app.di2

import Et.E_2

import app.ads.AccountAdsAgent
import app.ads.agents.AccountAdsTracker
import app.analytics.TrackingService
import app.api.ActivityFilterApi
import app.navigation.FilterApi
import app.compare.CompareRepository
import app.consent.ConsentManager
import app.definitions.CheckedQualifiers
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

class ServiceDefinitions(@JvmField val caseIndex: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as wt.a_2
        // Both casts run before the when, so a null or wrong-typed argument throws for every case,
        // even those that ignore params.
        val params = p2 as tt.a_2
        return when (caseIndex) {
            0 -> RecommendationsNavigator(rf.b_2.b(scope))
            1 -> TrackingService(
                scope.a(Tracker::class, null, null) as Tracker
            )

            2 -> ActivityFilterApi(rf.b_2.b(scope))
            3 -> SaitamaAdvertisingModule.provideAdvertisingClient(scope, params)
            4 -> {
                // This is the only lookup in the file whose second argument to scope.a is not
                // null. The resulting E_2 has its b called with FilterApi::class.java, and that
                // result is cast to FilterApi.
                val qualifier = CheckedQualifiers.named(scope, "\$this\$single", params, "it", "LegacyAPI")
                (scope.a(E_2::class, qualifier, null) as E_2).b(FilterApi::class.java) as FilterApi
            }

            // The result of scope.a for TrackerPlugin goes through kotlin.collections.r_2.c and is
            // then cast to Collection<TrackerPlugin>. Because of type erasure, this cast checks
            // only that the value is a Collection, not the type of its elements.
            5 -> CompositeTracker(
                kotlin.collections.r_2.c(scope.a(TrackerPlugin::class, null, null)) as Collection<TrackerPlugin>
            )

            6 -> HomeDetailViewModel(
                scope.a(HomeInteractor::class, null, null) as HomeInteractor,
                scope.a(UserSession::class, null, null) as UserSession
            )

            7 -> InboxRepository(
                scope.a(InboxApi::class, null, null) as InboxApi,
                scope.a(ResponseMapper::class, null, null) as ResponseMapper
            )

            // Each of the nine values is cast to the exact constructor parameter it fills. A type
            // mismatch therefore shows up here as a ClassCastException, not later inside the view
            // model.
            8 -> FavoritesViewModel(
                scope.a(SearchRepository::class, null, null) as SearchRepository,
                scope.a(LocationProvider::class, null, null) as LocationProvider,
                scope.a(LocationPermissions::class, null, null) as LocationPermissions,
                scope.a(FavoritesRepository::class, null, null) as FavoritesRepository,
                scope.a(SavedSearchRepository::class, null, null) as SavedSearchRepository,
                scope.a(CompareRepository::class, null, null) as CompareRepository,
                scope.a(FeatureFlags::class, null, null) as FeatureFlags,
                scope.a(DetailNavigator::class, null, null) as DetailNavigator,
                scope.a(ExperimentsProvider::class, null, null) as ExperimentsProvider
            )

            else -> {
                // Any index outside 0..8 builds an AccountAdsTracker from the AccountAdsAgent and
                // ConsentManager values.
                AccountAdsTracker(
                    scope.a(AccountAdsAgent::class, null, null) as AccountAdsAgent,
                    scope.a(ConsentManager::class, null, null) as ConsentManager
                )
            }
        }
    }
}
