/*
 * Builds one object per call, chosen by the moduleId fixed when the instance is created, so this
 * one class serves fifteen definitions. invoke receives a scope and a parameters object. Most
 * branches pass values from scope.a, looked up by class, straight into a constructor in its
 * argument order. Branch 2 instead hands both arguments unchanged to SaitamaAdvertisingModule.
 * Nothing is cached here, so each call constructs a new object.
 */
package app.di3

import activity.ActivityViewModelProvider
import activitystate.ActivityStateHolder
import activitystate.ActivityViewModel
import adconsents.AdConsentsRemoteSource
import addetail.ReservationModel
import addetail.ReservationModelHolder
import ads.AdsConfig
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import config.RemoteConfigSource
import consents.AdConsentsUseCase
import contact.ContactRepositoryProvider
import currentsearch.CurrentSearchRepository
import datasources.FavoritesResultsStore
import datetime.DateTimeProvider
import domain.ApiCredentialsSource
import app.domain.models.ApiCredentialsStore
import calvovia.drafts.impl.DraftSuspendApi
import events.EventDispatcher
import filtering.SearchFiltersStore
import filterrepository.FilterRepositoryLambda
import injection.DiQualifierFactory
import login.LoginUseCase
import loginflow.LoginFlowUseCase
import app.alerts.matches.ValueStore
import myads.MyAdsDataSource
import myadsremote.MyAdsRemoteSource
import navigation.ActivityNavigatorHolder
import navigator.ActivityNavigator
import preferences.PreferencesFactory
import privacy.ConsentsManager
import app.station.FetchStationsUseCase
import app.station.GetCurrentGasStationFilterUseCase
import app.user.usecase.GetLoggedUserUseCase

class ModuleDefinitionsOne(@JvmField val moduleId: Int) : Function2<wt.a_2, tt.a_2, Any> {
    override operator fun invoke(scope: wt.a_2, parameters: tt.a_2): Any {
        when (moduleId) {
            0 -> {
                return FetchStationsUseCase(scope.a(RemoteConfigSource::class, null, null), scope.a(GetCurrentGasStationFilterUseCase::class, null, null))
            }
            1 -> {
                return LoginFlowUseCase(scope.a(GetLoggedUserUseCase::class, null, null), scope.a(FilterRepositoryLambda::class, null, null), scope.a(ContactRepositoryProvider::class, null, null))
            }
            2 -> {
                // Both the scope and the parameters are passed on untouched, and the result is
                // whatever SaitamaAdvertisingModule returns.
                return SaitamaAdvertisingModule.provideAdvertisingSettings(scope, parameters)
            }
            3 -> {
                // The preferences factory is handed over as a plain function
                return FavoritesResultsStore(scope.a(PreferencesFactory::class, null, null))
            }
            4 -> {
                return DateTimeProvider()
            }
            5 -> {
                return CurrentSearchRepository(scope.a(SearchFiltersStore::class, null, null))
            }
            6 -> {
                // A new ActivityStateHolder is constructed here instead of being taken from the
                // scope, so every ActivityViewModel built by this branch gets a holder of its own.
                return ActivityViewModelProvider(ActivityViewModel(scope.a(EventDispatcher::class, null, null), ActivityStateHolder()))
            }
            7 -> {
                return AdsConfig(scope.a(LoginUseCase::class, null, null))
            }
            8 -> {
                return AdConsentsUseCase(scope.a(AdConsentsRemoteSource::class, null, null), scope.a(ConsentsManager::class, null, null))
            }
            9 -> {
                return ReservationModelHolder(scope.a(ReservationModel::class, null, null))
            }
            10 -> {
                return ApiCredentialsStore(scope.a(ApiCredentialsSource::class, null, null))
            }
            11 -> {
                // The qualifier is built from the name "APIMobile", the same name
                // ModuleDefinitionsTwo uses for AlertsApi. The value from .b is then cast with as,
                // which throws ClassCastException if it is not a DraftSuspendApi.
                return scope.a<Et.E_2>(Et.E_2::class, DiQualifierFactory.createQualifier(scope, "\$this\$single", parameters, "it", "APIMobile"), null).b(DraftSuspendApi::class.java) as DraftSuspendApi
            }
            12 -> {
                return ActivityNavigatorHolder(scope.a(ActivityNavigator::class, null, null))
            }
            13 -> {
                return ValueStore()
            }
            else -> {
                return MyAdsDataSource(scope.a(MyAdsRemoteSource::class, null, null))
            }
        }
    }
}
