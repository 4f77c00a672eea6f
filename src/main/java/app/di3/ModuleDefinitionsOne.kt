package app.di3

import activity.ActivityViewModelProvider
import activitystate.ActivityStateHolder
import activitystate.ActivityViewModel
import adconsents.AdConsentsRemoteSource
import ad.detail.ReservationModel
import addetail.ReservationModelHolder
import ads.AdsConfig
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import app.station.repository.RemoteConfigSource
import consents.AdConsentsUseCase
import contact.ContactRepositoryProvider
import currentsearch.CurrentSearchRepository
import datasources.FavoritesResultsStore
import datetime.DateTimeProvider
import app.domain.models.ApiCredentialsSource
import app.domain.models.ApiCredentialsStore
import calvovia.drafts.impl.DraftSuspendApi
import events.EventDispatcher
import filtering.SearchFiltersStore
import filterrepository.FilterRepositoryLambda
import auth.LoginUseCase
import loginflow.LoginFlowUseCase
import app.alerts.matches.ValueStore
import myads.MyAdsDataSource
import myadsremote.MyAdsRemoteSource
import navigation.ActivityNavigatorHolder
import app.navigation.ActivityNavigator
import preferences.PreferencesFactory
import consents.ConsentsManager
import app.station.FetchStationsUseCase
import app.station.GetCurrentGasStationFilterUseCase
import app.user.usecase.GetLoggedUserUseCase
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named

/**
 * One instance builds exactly one definition, chosen by moduleId. Each invocation constructs and
 * returns a new object, with no caching here.
 */
class ModuleDefinitionsOne(@JvmField val moduleId: Int) : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        when (moduleId) {
            0 -> {
                return FetchStationsUseCase(scope.get<RemoteConfigSource>(RemoteConfigSource::class, null, null), scope.get<GetCurrentGasStationFilterUseCase>(GetCurrentGasStationFilterUseCase::class, null, null))
            }
            1 -> {
                return LoginFlowUseCase(scope.get<GetLoggedUserUseCase>(GetLoggedUserUseCase::class, null, null), scope.get<FilterRepositoryLambda>(FilterRepositoryLambda::class, null, null), scope.get<ContactRepositoryProvider>(ContactRepositoryProvider::class, null, null))
            }
            2 -> {
                // Construction is delegated entirely, and scope and parameters are passed through
                // unchanged.
                return SaitamaAdvertisingModule.provideAdvertisingSettings(scope, parameters)
            }
            3 -> {
                // The preferences factory is handed over as a plain function
                return FavoritesResultsStore(scope.get<PreferencesFactory>(PreferencesFactory::class, null, null))
            }
            4 -> {
                // Takes no dependencies, so resolving it never touches the scope.
                return DateTimeProvider()
            }
            5 -> {
                return CurrentSearchRepository(scope.get<SearchFiltersStore>(SearchFiltersStore::class, null, null))
            }
            6 -> {
                // ActivityStateHolder is constructed inline rather than resolved, so each view
                // model gets its own holder that no other definition can reach.
                return ActivityViewModelProvider(ActivityViewModel(scope.get<EventDispatcher>(EventDispatcher::class, null, null), ActivityStateHolder()))
            }
            7 -> {
                return AdsConfig(scope.get<LoginUseCase>(LoginUseCase::class, null, null))
            }
            8 -> {
                return AdConsentsUseCase(scope.get<AdConsentsRemoteSource>(AdConsentsRemoteSource::class, null, null), scope.get<ConsentsManager>(ConsentsManager::class, null, null))
            }
            9 -> {
                return ReservationModelHolder(scope.get<ReservationModel>(ReservationModel::class, null, null))
            }
            10 -> {
                return ApiCredentialsStore(scope.get<ApiCredentialsSource>(ApiCredentialsSource::class, null, null))
            }
            11 -> {
                // The "APIMobile" qualifier selects which binding is resolved. The result is then
                // cast, so a binding that yields another type fails here with a
                // ClassCastException.
                return scope.get<Retrofit>(Retrofit::class, named("APIMobile"), null).create(DraftSuspendApi::class.java) as DraftSuspendApi
            }
            12 -> {
                return ActivityNavigatorHolder(scope.get<ActivityNavigator>(ActivityNavigator::class, null, null))
            }
            13 -> {
                return ValueStore()
            }
            else -> {
                // Any moduleId not listed above lands here, including negative or out-of-range
                // values, so a wrong index silently builds MyAdsDataSource instead of failing.
                return MyAdsDataSource(scope.get<MyAdsRemoteSource>(MyAdsRemoteSource::class, null, null))
            }
        }
    }
}
