/*
 * Builds domain-level objects for Koin, chosen by a fixed index and created from the scope passed
 * on each call. Most branches resolve dependencies by type. Two collect every registered
 * definition of a type with getAll, one reads the scope's activity, one opens a Room database, and
 * two obtain Retrofit clients from the APIMobile instance. The scope must therefore supply an
 * Android application, an activity for index 5 and a Retrofit named APIMobile, or the matching
 * branch throws.
 */
package app.di3

import androidx.room.Room
import app.actions3.ActionsRemoteApi
import app.analytics.consent.AnalyticsConsentTracker
import app.analytics.setup.AnalyticsSetupController
import app.analytics.tracking.AnalyticsClient
import app.analytics.tracking.AnalyticsClientSetup
import app.auth.AuthActivityHolder
import app.braze.BrazeAnalyticsVendor
import app.consents.ConsentsManager
import app.detail.ExpertOpinionUseCase
import app.domain.models.ExpertOpinionRepository
import app.featureflags.FeatureFlagsProvider
import app.featureflags.FeatureFlagsRepository
import app.optimizely.OptimizelyIntegration
import app.scope.getActivity
import app.callback.SearchRepository
import app.search.history.SearchHistoryStore
import app.search.results.SearchResultsProvider
import app.station.GetFuelStationsUseCase
import app.station.data.StationsRepository
import app.user.UserSessionRepository
import app.user.api.UserApi
import bconf.BconfApi
import bconf.BconfApiHolder
import coches.net.detail.lastcall.database.LastCallSeenDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class DomainServiceDefinitions(
    private val definitionIndex: Int,
) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder,
    ): Any = when (definitionIndex) {
        0 -> GetFuelStationsUseCase(
            repository = `$this$single`.get<StationsRepository>(qualifier = null, parameters = null),
        )
        1 -> UserSessionRepository(
            userApi = `$this$single`.get<UserApi>(qualifier = null, parameters = null),
        )
        // Needs the analytics client, the Optimizely integration and the feature flags provider
        // all registered before this branch is first resolved.
        2 -> AnalyticsConsentTracker(
            consentsManager = `$this$single`.get<ConsentsManager>(qualifier = null, parameters = null),
            consentsVendor = `$this$single`.get<OptimizelyIntegration>(
                qualifier = null,
                parameters = null,
            ),
            analyticsSource = `$this$single`.get<AnalyticsClient>(qualifier = null, parameters = null),
            featureFlagsProvider = `$this$single`.get<FeatureFlagsProvider>(qualifier = null, parameters = null),
            applicationContextProvider = `$this$single`.androidApplication(),
        )
        3 -> SearchHistoryStore(
            repository = `$this$single`.get<SearchRepository>(qualifier = null, parameters = null),
        )
        4 -> BconfApiHolder(
            apiMobileBconf = `$this$single`.get<BconfApi>(qualifier = null, parameters = null),
        )
        // This branch is resolved through the scope's activity, so it only works in a scope tied
        // to an activity.
        5 -> AuthActivityHolder(
            logger = `$this$single`.getActivity(),
        )
        // The database file is named last_call_seen_db in the application's storage.
        // fallbackToDestructiveMigration makes Room drop and recreate its tables when the schema
        // version changes without a matching migration, so stored entries are lost instead of the
        // app crashing.
        6 -> Room.databaseBuilder(
            `$this$single`.androidApplication(), LastCallSeenDatabase::class.java, "last_call_seen_db"
        )
            .fallbackToDestructiveMigration()
            .build()

        7 -> ExpertOpinionUseCase(
            repository = `$this$single`.get<ExpertOpinionRepository>(qualifier = null, parameters = null),
        )
        8 -> `$this$single`.get<Retrofit>(
            qualifier = named("APIMobile"),
            parameters = null,
        ).create(SearchResultsProvider::class.java)
        // getAll returns every definition bound to AnalyticsClientSetup and to
        // FeatureFlagsRepository. With none registered it passes an empty list rather than
        // failing, unlike the single-type get calls beside it.
        9 -> AnalyticsSetupController(
            analyticsSource = `$this$single`.get<AnalyticsClient>(qualifier = null, parameters = null),
            analyticsSetup = `$this$single`.getAll<AnalyticsClientSetup>(),
            featureFlagsProvider = `$this$single`.get<FeatureFlagsProvider>(qualifier = null, parameters = null),
            consentsManager = `$this$single`.get<ConsentsManager>(qualifier = null, parameters = null),
            brazeAnalyticsVendor = `$this$single`.get<BrazeAnalyticsVendor>(
                qualifier = null,
                parameters = null,
            ),
            flagsRepository = `$this$single`.getAll<FeatureFlagsRepository>(),
        )
        else -> `$this$single`.get<Retrofit>(
            qualifier = named("APIMobile"),
            parameters = null,
        ).create(ActionsRemoteApi::class.java)
    }
}
