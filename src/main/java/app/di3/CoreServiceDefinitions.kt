/*
 * Builds shared core objects for Koin, one per index, from the scope passed on each call. Several
 * branches construct no class and instead ask Retrofit for a generated client of an API interface,
 * picking the Retrofit instance by a named qualifier. Those definitions therefore depend on
 * Retrofit instances registered under exactly those names. The other branches wrap resolved
 * dependencies, and two of them create a collaborator in place instead of resolving it.
 */
package app.di3

import app.actions3.ActionsApi
import app.addetail.AdDetailInteractor
import app.addetail.store.AdDetailStore
import app.addetail.ui.AdDetailViewModel
import app.ads2.AdDetailRepository
import app.analytics.logging.AnalyticsLogger
import app.analytics.tracking.ScreenPresenter
import app.consents.ConsentsManager
import app.crash.CrashLogger
import app.detail.CalculatorUseCase
import app.domain.models.CalculatorRepository
import app.events.EventDispatcher
import app.filter.state.EventHandler
import app.onboarding.OnBoardingRepositoryWrapper
import app.onboarding.data.OnBoardingRepository
import app.presenter.ListPresenter
import app.station.data.StationsSortDataSource
import app.user.UserDataSource
import app.user.api.UserApi
import bconf.BconfApi
import data.stations.SortState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class CoreServiceDefinitions(
    private val definitionIndex: Int,
) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder,
    ): Any = when (definitionIndex) {
        0 -> StationsSortDataSource(
            sortState = `$this$single`.get<SortState>(qualifier = null, parameters = null),
        )
        1 -> UserDataSource(
            userApi = `$this$single`.get<UserApi>(qualifier = null, parameters = null),
        )
        2 -> AdDetailInteractor(
            eventDispatcher = `$this$single`.get<EventDispatcher>(qualifier = null, parameters = null),
            adDetailRepository = `$this$single`.get<AdDetailRepository>(qualifier = null, parameters = null),
        )
        3 -> OnBoardingRepositoryWrapper(
            onBoardingRepository = `$this$single`.get<OnBoardingRepository>(
                qualifier = null,
                parameters = null,
            ),
        )
        // Retrofit.create returns a dynamic implementation of the interface. BconfApi is bound to
        // the LegacyAPI instance, while index 8 and else use APIMobile, so their base URLs and
        // converters can differ.
        4 -> `$this$single`.get<Retrofit>(
            qualifier = named("LegacyAPI"),
            parameters = null,
        ).create(BconfApi::class.java)
        // The main-thread scheduler is created directly, so ListPresenter's scheduler cannot be
        // swapped through Koin.
        5 -> ListPresenter(
            eventPublisher = `$this$single`.get<EventHandler>(qualifier = null, parameters = null),
            mainScheduler = AndroidSchedulers.mainThread(),
        )
        6 -> AdDetailViewModel(
            store = `$this$single`.get<AdDetailStore>(qualifier = null, parameters = null),
        )
        7 -> CalculatorUseCase(
            repository = `$this$single`.get<CalculatorRepository>(qualifier = null, parameters = null),
        )
        8 -> `$this$single`.get<Retrofit>(
            qualifier = named("APIMobile"),
            parameters = null,
        ).create(CrashLogger::class.java)
        // A new AnalyticsLogger is constructed for each ScreenPresenter this branch builds.
        9 -> ScreenPresenter(
            application = `$this$single`.androidApplication(),
            consentsManager = `$this$single`.get<ConsentsManager>(qualifier = null, parameters = null),
            logger = AnalyticsLogger(),
        )
        else -> `$this$single`.get<Retrofit>(
            qualifier = named("APIMobile"),
            parameters = null,
        ).create(ActionsApi::class.java)
    }
}
