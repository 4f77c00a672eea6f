/*
 * Creates view models, repositories and UI helpers for a Koin scope, with invoke choosing one of
 * ten factories by the read-only caseIndex. Factories resolve their arguments from the scope by
 * type, without qualifier or parameters. The ad-detail and search-alert view models also take
 * their first call parameter by position, and the Saitama case forwards the whole
 * ParametersHolder. The host controller case needs the scope to yield an AppCompatActivity.
 * Schedulers are fixed here: RxJava's io pool for the badge repository and the Android main thread
 * for the appraisal form dependencies.
 */
package app.di3

import activity.ActivityProvider
import ad.detail.AdDetailItemsMapper
import ad.detail.AdDetailParams
import ad.detail.AdDetailViewModel
import ads.wiring.AdsApiHolder
import adsearch.AdRepository
import alertlist.AlertsViewModel
import alerts.AdConfigProvider
import androidx.appcompat.app.AppCompatActivity
import app.alerts.ui.SearchAlertViewModel
import app.detail.AdDetailLoader
import app.detail.GetAdFavoriteUseCase
import app.di.Tracker2
import app.britetix.BadgeBuilder
import app.form.AppraisalFormDeps
import app.form.CommentForm
import app.form.FragmentNavigator
import app.form.kit.EventItem
import app.links.LinkRepository
import app.search2.SearchDao
import app.station.FetchStationsUseCase
import app.station.GetCurrentGasStationFilterUseCase
import app.station.GetElectricStationsUseCase
import app.station.GetFilterOptionsUseCase
import app.station.GetFuelStationsUseCase
import app.station.GetLocationUseCase
import app.station.GetSavedFilterUseCase
import app.station.GetSelectedStationTypeUseCase
import app.station.GetStationTypesUseCase
import app.station.GetStationsUseCase
import app.stations.StationsListViewModel
import appcontext.AndroidContextProvider
import auth.session.CategoryRepository
import bconf.BconfRepository
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import comments.DefaultCommentForm
import deeplink.DeeplinkHandler
import hostcontrol.HostController
import httpclient.HttpClientWrapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import networking.NetworkClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import photos.PhotoUploader
import recents.SearchBadgeRepository
import search.api.VersionsApi
import storage.LocalStorageRepository
import tracking.EventDispatcher

/** @noinspection NewApi*/
class ModuleDefinitions(val caseIndex: Int) : Function2<Scope, ParametersHolder, Any?> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any? {
        // Indexes 0 to 8 have their own branches. Nine and above, or any negative index, build the
        // ad repository.
        return when (caseIndex) {
            0 -> createStationsListViewModel(scope)
            1 -> createDeeplinkHandler(scope)
            2 -> createSaitamaAdvertising(scope, parametersHolder)
            3 -> createHostController(scope)
            4 -> createAdsApiHolder(scope)
            5 -> createSearchBadgeRepository(scope)
            6 -> createAdDetailViewModel(scope, parametersHolder)
            7 -> createAppraisalFormDeps(scope)
            8 -> createSearchAlertViewModel(scope, parametersHolder)
            else -> createAdRepository(scope)
        }
    }

    private fun createStationsListViewModel(
        scope: Scope,
    ): StationsListViewModel {
        // The application comes from the scope's Android context provider, not from an activity.
        // The ten use cases and the tracker are plain scope lookups.
        return StationsListViewModel(
            application = AndroidContextProvider.application(scope = scope),
            fetchStationsUseCase = scope.get<FetchStationsUseCase>(null, null),
            getFuelStationsUseCase = scope.get<GetFuelStationsUseCase>(null, null),
            getElectricStationsUseCase = scope.get<GetElectricStationsUseCase>(null, null),
            getStationsUseCase = scope.get<GetStationsUseCase>(null, null),
            getLocationUseCase = scope.get<GetLocationUseCase>(null, null),
            getCurrentGasStationFilterUseCase = scope.get<GetCurrentGasStationFilterUseCase>(null, null),
            getFilterOptionsUseCase = scope.get<GetFilterOptionsUseCase>(null, null),
            getStationTypesUseCase = scope.get<GetStationTypesUseCase>(null, null),
            getSelectedStationTypeUseCase = scope.get<GetSelectedStationTypeUseCase>(null, null),
            getSavedFilterUseCase = scope.get<GetSavedFilterUseCase>(null, null),
            tracker = scope.get<EventDispatcher>(null, null),
        )
    }

    private fun createDeeplinkHandler(
        scope: Scope,
    ): DeeplinkHandler {
        return DeeplinkHandler(
            linkRepository = scope.get<LinkRepository>(null, null),
            localStorageRepository = scope.get<LocalStorageRepository>(null, null),
        )
    }

    private fun createSaitamaAdvertising(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): Any? {
        // The scope and parameters are forwarded unchanged and the result is returned as Any?
        // without narrowing its type.
        return SaitamaAdvertisingModule.w(scope, parametersHolder)
    }

    private fun createHostController(
        scope: Scope,
    ): HostController {
        // A null activity, or one that is not an AppCompatActivity, makes this cast throw, so this
        // case only works in a scope tied to such an activity. The activity itself becomes the
        // controller's host.
        val activity = ActivityProvider.activity(scope = scope) as AppCompatActivity
        return HostController(
            activityHost = activity,
        )
    }

    private fun createAdsApiHolder(
        scope: Scope,
    ): AdsApiHolder {
        return AdsApiHolder(
            versionsApi = scope.get<VersionsApi>(null, null),
        )
    }

    private fun createSearchBadgeRepository(
        scope: Scope,
    ): SearchBadgeRepository {
        // The scheduler is RxJava's io pool rather than a scope lookup, alongside four
        // collaborators resolved from the scope.
        return SearchBadgeRepository(
            searchDao = scope.get<SearchDao>(null, null),
            searchWwWClient = scope.get<HttpClientWrapper>(null, null),
            badgeBuilder = scope.get<BadgeBuilder>(null, null),
            bconfRepository = scope.get<BconfRepository>(null, null),
            scheduler = Schedulers.io(),
        )
    }

    private fun createAdDetailViewModel(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): AdDetailViewModel {
        // The first injected parameter carries the ad to show.
        val (adDetailParams: AdDetailParams) = parametersHolder
        // Unlike the station map factory in DependencyDefinitions, this parameter is taken by
        // position, so the AdDetailParams must be the first value passed. The tracker resolved
        // here is Tracker2, not the EventDispatcher that other factories in this class use.
        return AdDetailViewModel(
            adDetailParams = adDetailParams,
            adDetailItemsMapper = scope.get<AdDetailItemsMapper>(null, null),
            adDetailLoader = scope.get<AdDetailLoader>(null, null),
            getAdFavorite = scope.get<GetAdFavoriteUseCase>(null, null),
            photoUploader = scope.get<PhotoUploader>(null, null),
            tracker = scope.get<Tracker2>(null, null),
        )
    }

    private fun createAppraisalFormDeps(
        scope: Scope,
    ): AppraisalFormDeps {
        // As in BeanDefinitions, the comment form is looked up as DefaultCommentForm and cast to
        // CommentForm. The tracker argument is filled by an EventItem lookup rather than
        // EventDispatcher, and the scheduler is always the Android main thread.
        return AppraisalFormDeps(
            commentForm = scope.get<DefaultCommentForm>(null, null) as CommentForm,
            alertsViewModel = scope.get<AlertsViewModel>(null, null),
            fragmentNavigator = scope.get<FragmentNavigator>(null, null),
            tracker = scope.get<EventItem>(null, null),
            scheduler = AndroidSchedulers.mainThread(),
        )
    }

    private fun createSearchAlertViewModel(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): SearchAlertViewModel {
        // The first injected parameter is the search string.
        val (searchString: String) = parametersHolder
        // The search string is taken by position from the call's parameters and passed straight
        // through. The other two arguments come from the scope.
        return SearchAlertViewModel(
            searchString = searchString,
            adConfigProvider = scope.get<AdConfigProvider>(null, null),
            categoryRepository = scope.get<CategoryRepository>(null, null),
        )
    }

    private fun createAdRepository(
        scope: Scope,
    ): AdRepository {
        // This factory serves every unmatched caseIndex and needs only the network client from the
        // scope.
        return AdRepository(
            networkClient = scope.get<NetworkClient>(null, null),
        )
    }
}
