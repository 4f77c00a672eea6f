package app.di3

import app.account.link.SocialLoginViewModel
import accountads.AccountAdsMapper
import accountads.AccountAdsService
import actions.AdActionsRepository
import adconsents.AdConsentsRemoteSource
import ad.detail.AdDetailViewModel
import adedit.form.CalvoViaFormPresenter
import app.alerts.api.AlertsApi
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import bconf.BconfRepository
import coches.net.detail.lastcall.database.LastCallSeenDatabase
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import com.fenlelia.motor.network.auth.AuthInterceptor
import solrenia.SolreNiaUseCase
import solrenia.SolreNiaViewModel
import app.station.repository.RemoteConfigSource
import consents.AdConsentsDataSource
import contact.ListingServiceLambda
import app.detail.GetAdDetailUseCase
import app.domain.models.UserSessionProvider
import events.EventDispatcher
import app.favorites.FavoritesRepository
import app.callback.FilterProvider
import data.stations.FilterStateHolder
import interactors.FavoritesStreamInteractor
import lastcall.database.JalvaRioRepository
import featureflags.MessagingConfig
import datasource.AccountAdListDataSource
import navigationstate.NavigationState
import app.navigation.ActivityNavigator
import routing.FragmentRouter
import screen.ActivityHolder
import auth.session.CategoryRepository
import app.station.GetStationDetailUseCase
import app.navigation2.AnalyticsTracker
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import android.app.Activity

class ModuleDefinitionsTwo(@JvmField val moduleId: Int) : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        when (moduleId) {
            0 -> {
                return GetStationDetailUseCase(scope.get<RemoteConfigSource>(RemoteConfigSource::class, null, null))
            }
            1 -> {
                // The activity from the scope is cast to FragmentActivity. Resolving this from an
                // activity of another type throws a ClassCastException.
                return FragmentRouter(scope.getSource<Activity>()!! as FragmentActivity)
            }
            2 -> {
                return SaitamaAdvertisingModule.provideAdvertisingTargeting(scope, parameters)
            }
            3 -> {
                return FavoritesStreamInteractor(scope.get<FavoritesRepository>(FavoritesRepository::class, null, null))
            }
            4 -> {
                val categoryRepository: CategoryRepository = scope.get<CategoryRepository>(CategoryRepository::class, null, null)
                // AuthInterceptor has a no-argument constructor and receives its repository by
                // property assignment. It is returned only after that assignment, so no caller
                // sees it without the repository.
                val enableAuth: AuthInterceptor = AuthInterceptor()
                enableAuth.categoryRepository = categoryRepository
                return enableAuth
            }
            5 -> {
                return FilterStateHolder(scope.get<FilterProvider>(FilterProvider::class, null, null))
            }
            6 -> {
                // Two positional parameters are read: index 0 is resolved as a String through the
                // destructuring helper, and index 1 is read directly as a String. Callers must
                // supply both in this order.
                return SocialLoginViewModel(parameters.elementAt(0, String::class), parameters.elementAt<String>(1, String::class), scope.get<ListingServiceLambda>(ListingServiceLambda::class, null, null))
            }
            7 -> {
                return AdConsentsDataSource(scope.get<AdConsentsRemoteSource>(AdConsentsRemoteSource::class, null, null))
            }
            8 -> {
                return AdDetailViewModel(scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null), scope.get<GetAdDetailUseCase>(GetAdDetailUseCase::class, null, null), scope.get<UserSessionProvider>(UserSessionProvider::class, null, null), scope.get<AdActionsRepository>(AdActionsRepository::class, null, null), scope.get<MessagingConfig>(MessagingConfig::class, null, null), AndroidSchedulers.mainThread())
            }
            9 -> {
                return JalvaRioRepository(scope.get<LastCallSeenDatabase>(LastCallSeenDatabase::class, null, null))
            }
            10 -> {
                // The form is resolved through the ad insertion presenter binding
                return SolreNiaViewModel(scope.get<CalvoViaFormPresenter>(CalvoViaFormPresenter::class, null, null), scope.androidContext().getResources(), scope.get<SolreNiaUseCase>(SolreNiaUseCase::class, null, null), scope.get<EventDispatcher>(EventDispatcher::class, null, null))
            }
            11 -> {
                // The cast needs a ComponentActivity. Unlike FragmentRouter, this accepts any
                // ComponentActivity, not only a FragmentActivity.
                return ActivityNavigator(scope.getSource<Activity>()!! as ComponentActivity, scope.get<ActivityHolder>(ActivityHolder::class, null, null), scope.get<NavigationState>(NavigationState::class, null, null), scope.get<CategoryRepository>(CategoryRepository::class, null, null))
            }
            12 -> {
                // The "APIMobile" qualifier picks the binding, and the result is cast to
                // AlertsApi, so a mismatched binding fails with a ClassCastException.
                return scope.get<Retrofit>(Retrofit::class, named("APIMobile"), null).create(AlertsApi::class.java) as AlertsApi
            }
            else -> {
                // Every unmatched moduleId, negative or too large, falls through to this
                // definition rather than raising an error.
                return AccountAdListDataSource(scope.get<AccountAdsService>(AccountAdsService::class, null, null), scope.get<BconfRepository>(BconfRepository::class, null, null), scope.get<AccountAdsMapper>(AccountAdsMapper::class, null, null))
            }
        }
    }
}
