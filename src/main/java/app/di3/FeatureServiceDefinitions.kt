/*
 * Builds feature-level objects for Koin by index from the scope passed on each call. Most branches
 * resolve their dependencies by type without qualifiers. One reads a positional parameter, one
 * reads the scope's activity, and one chooses a consent API key from the global AppConfig at
 * creation time. Indices 0 to 10 are explicit, and every other index builds an ActionsInteractor.
 */
package app.di3

import ads.data.AdsFacade
import app.actions.domain.ActionsInteractor
import app.actions3.ActionsRepository
import app.analytics.consent.OptimizelyAnalyticsAdapter
import app.analytics.tracking.AnalyticsClient
import app.chat.ui.ListItem
import app.config.AdType
import app.config.AppConfig
import app.consents.ConsentsManager
import app.consent.DidomiConsentsManager
import app.consents.logging.ConsentsLogger
import app.detail.AdDetailNavigator
import app.di.Tracker2
import app.domain.models.LoggedUserAgent
import app.domain.models.PaymentsRepository
import app.featureflags.FeatureFlagsProvider
import app.messaging.MessageReceiver
import app.messaging.MessageSender
import app.navigator.ActivityNavigator
import app.optimizely.OptimizelyIntegration
import app.payments.FinancingApi
import app.report.ReportReasonsRepository
import app.report.ReportSender
import app.report.ReportTracker
import app.scope.getActivity
import app.callback.SearchRepository
import app.search.history.SearchHistoryRepository
import app.station.preferences.SortPreferencesSource
import app.user.UserRepository
import app.user.api.UserApi
import bconf.BconfApiHolder
import bconf.BconfRepository
import coches.net.adDetail.report.ReportOptionsViewModel
import coches.net.stock.views.StockViewModel
import data.stations.StationsSortPreferencesRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FeatureServiceDefinitions(
    private val definitionIndex: Int,
) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Only branch 2 reads the call-time parameters, and it expects the ad id first.
     */
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder,
    ): Any = when (definitionIndex) {
        0 -> StationsSortPreferencesRepository(
            stationsSortDataSource = `$this$single`.get<SortPreferencesSource>(qualifier = null, parameters = null),
        )
        1 -> UserRepository(
            userApi = `$this$single`.get<UserApi>(qualifier = null, parameters = null),
        )
        // component1 reads the first call-time parameter as a String, so resolving StockViewModel
        // without parameters, or with a different first type, throws.
        2 -> StockViewModel(
            adId = it.component1<String>(),
            adDetailNavigator = `$this$single`.get<AdDetailNavigator>(qualifier = null, parameters = null),
            searchResultsIndicator = `$this$single`.get<ListItem>(qualifier = null, parameters = null),
        )
        // Takes the same five inputs as AnalyticsConsentTracker in the domain definitions, so both
        // need ConsentsManager, OptimizelyIntegration, AnalyticsClient and FeatureFlagsProvider
        // registered.
        3 -> OptimizelyAnalyticsAdapter(
            consentsManager = `$this$single`.get<ConsentsManager>(qualifier = null, parameters = null),
            consentsVendor = `$this$single`.get<OptimizelyIntegration>(
                qualifier = null,
                parameters = null,
            ),
            analyticsSource = `$this$single`.get<AnalyticsClient>(qualifier = null, parameters = null),
            featureFlagsProvider = `$this$single`.get<FeatureFlagsProvider>(qualifier = null, parameters = null),
            applicationContextProvider = `$this$single`.androidApplication(),
        )
        4 -> SearchHistoryRepository(
            repository = `$this$single`.get<SearchRepository>(qualifier = null, parameters = null),
        )
        // Combines the remote BconfApiHolder with the local BconfRepository; both are resolved by
        // type only.
        5 -> AdsFacade(
            remoteConfigSource = `$this$single`.get<BconfApiHolder>(qualifier = null, parameters = null),
            bconfLocalDataSource = `$this$single`.get<BconfRepository>(qualifier = null, parameters = null),
        )
        // getActivity ties this navigator to the scope's activity, so it must be resolved from an
        // activity scope.
        6 -> ActivityNavigator(
            activity = `$this$single`.getActivity(),
        )
        // The main-thread scheduler is created in place instead of resolved, and the five other
        // inputs come from unqualified definitions.
        7 -> ReportOptionsViewModel(
            reportReasonsRepository = `$this$single`.get<ReportReasonsRepository>(
                qualifier = null,
                parameters = null,
            ),
            reportSender = `$this$single`.get<ReportSender>(qualifier = null, parameters = null),
            reportTracker = `$this$single`.get<ReportTracker>(qualifier = null, parameters = null),
            loggedUserAgent = `$this$single`.get<LoggedUserAgent>(qualifier = null, parameters = null),
            tracker = `$this$single`.get<Tracker2>(qualifier = null, parameters = null),
            mainScheduler = AndroidSchedulers.mainThread(),
        )
        // The FinancingApi definition must be present, or this branch fails on creation.
        8 -> PaymentsRepository(
            api = `$this$single`.get<FinancingApi>(qualifier = null, parameters = null),
        )
        9 -> MessageReceiver(
            messageSender = `$this$single`.get<MessageSender>(qualifier = null, parameters = null),
        )
        // The key is chosen when this branch runs: AdType.COCHES selects the first literal and any
        // other adType the second. Changing AppConfig.adType afterwards does not alter a manager
        // already built. A fresh ConsentsLogger is created each time.
        10 -> DidomiConsentsManager(
            application = `$this$single`.androidApplication(),
            logger = ConsentsLogger(),
            APIkey = if (AppConfig.adType == AdType.COCHES) {
                "<PRIMARY_APP_ID>"
            } else {
                "<SECONDARY_APP_ID>"
            },
        )
        else -> ActionsInteractor(
            repository = `$this$single`.get<ActionsRepository>(qualifier = null, parameters = null),
            bconfRepository = `$this$single`.get<BconfRepository>(qualifier = null, parameters = null),
        )
    }
}
