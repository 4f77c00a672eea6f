/*
 * Builds one of fourteen objects according to moduleId: ids 0 to 12 have a case each, and any
 * other id builds an AccountAdListDataSource. Dependencies come from scope.a by class, and the
 * activity comes from ActivityProvider, cast to the type the router or navigator needs. Branch 6
 * also takes two caller-supplied values from parameters. Branches 2 and 12 get their result from
 * another call rather than a constructor, and branch 4 fills a property after construction.
 */
package app.di3

import app.account.link.SocialLoginViewModel
import accountads.AccountAdsMapper
import accountads.AccountAdsService
import actions.AdActionsRepository
import activityscope.ActivityProvider
import adconsents.AdConsentsRemoteSource
import addetail.AdDetailViewModel
import adedit.form.CalvoViaFormPresenter
import alerts.AlertsApi
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import bconf.BconfRepository
import coches.net.detail.lastcall.database.LastCallSeenDatabase
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import com.fenlelia.motor.network.auth.AuthInterceptor
import solrenia.SolreNiaUseCase
import solrenia.SolreNiaViewModel
import config.RemoteConfigSource
import consents.AdConsentsDataSource
import contact.ListingServiceLambda
import app.detail.GetAdDetailUseCase
import app.domain.models.UserSessionProvider
import events.EventDispatcher
import app.favorites.FavoritesRepository
import app.callback.FilterProvider
import filters.FilterStateHolder
import injection.DiQualifierFactory
import injection.ParamsFactory
import interactors.FavoritesStreamInteractor
import lastcall.database.JalvaRioRepository
import messaging.MessagingConfig
import mybids.AccountAdListDataSource
import navigationstate.NavigationState
import navigator.ActivityNavigator
import routing.FragmentRouter
import screen.ActivityHolder
import auth.session.CategoryRepository
import app.station.GetStationDetailUseCase
import app.tracking2.AnalyticsTracker

class ModuleDefinitionsTwo(@JvmField val moduleId: Int) : Function2<wt.a_2, tt.a_2, Any> {
    override operator fun invoke(scope: wt.a_2, parameters: tt.a_2): Any {
        when (moduleId) {
            0 -> {
                return GetStationDetailUseCase(scope.a(RemoteConfigSource::class, null, null))
            }
            1 -> {
                // The activity is cast with as, so building from a scope whose activity is not a
                // FragmentActivity throws ClassCastException.
                return FragmentRouter(ActivityProvider.getActivity(scope) as FragmentActivity)
            }
            2 -> {
                return SaitamaAdvertisingModule.provideAdvertisingTargeting(scope, parameters)
            }
            3 -> {
                return FavoritesStreamInteractor(scope.a(FavoritesRepository::class, null, null))
            }
            4 -> {
                // The CategoryRepository is fetched first and assigned before the interceptor is
                // returned, so every AuthInterceptor handed out by this branch already carries it.
                val categoryRepository: CategoryRepository = scope.a(CategoryRepository::class, null, null)
                val enableAuth: AuthInterceptor = AuthInterceptor()
                enableAuth.categoryRepository = categoryRepository
                return enableAuth
            }
            5 -> {
                return FilterStateHolder(scope.a(FilterProvider::class, null, null))
            }
            6 -> {
                // Reads the caller-supplied values with 0 and 1 exactly as LinkAccountsViewModel
                // does, then adds the ListingServiceLambda from the scope.
                return SocialLoginViewModel(parameters.a(0, ParamsFactory.kotlinClassOf(scope, "\$this\$viewModel", parameters, "<destruct>", String::class.java)), parameters.a(1, String::class), scope.a(ListingServiceLambda::class, null, null))
            }
            7 -> {
                return AdConsentsDataSource(scope.a(AdConsentsRemoteSource::class, null, null))
            }
            8 -> {
                // fr.a_2.a() is evaluated last, after the five scope.a calls, and its result is
                // the sixth argument.
                return AdDetailViewModel(scope.a(AnalyticsTracker::class, null, null), scope.a(GetAdDetailUseCase::class, null, null), scope.a(UserSessionProvider::class, null, null), scope.a(AdActionsRepository::class, null, null), scope.a(MessagingConfig::class, null, null), fr.a_2.a())
            }
            9 -> {
                return JalvaRioRepository(scope.a(LastCallSeenDatabase::class, null, null))
            }
            // The Resources here come from calling getResources() on the ft.b_2.b result, not from
            // a Resources lookup through scope.a as in branch 1 of ModuleDefinitionsThree.
            10 -> {
                // The form is resolved through the ad insertion presenter binding
                return SolreNiaViewModel(scope.a(CalvoViaFormPresenter::class, null, null), ft.b_2.b(scope).getResources(), scope.a(SolreNiaUseCase::class, null, null), scope.a(EventDispatcher::class, null, null))
            }
            11 -> {
                // The cast to ComponentActivity also accepts a FragmentActivity, since
                // FragmentActivity extends it; the other three arguments are looked up by class.
                return ActivityNavigator(ActivityProvider.getActivity(scope) as ComponentActivity, scope.a(ActivityHolder::class, null, null), scope.a(NavigationState::class, null, null), scope.a(CategoryRepository::class, null, null))
            }
            12 -> {
                // Looked up under the same "APIMobile" qualifier as DraftSuspendApi, then cast
                // with as, which throws ClassCastException on any other type.
                return scope.a<Et.E_2>(Et.E_2::class, DiQualifierFactory.createQualifier(scope, "\$this\$single", parameters, "it", "APIMobile"), null).b(AlertsApi::class.java) as AlertsApi
            }
            else -> {
                return AccountAdListDataSource(scope.a(AccountAdsService::class, null, null), scope.a(BconfRepository::class, null, null), scope.a(AccountAdsMapper::class, null, null))
            }
        }
    }
}
