/*
 * Creates view models, repositories and helpers for a Koin scope, one kind per instance, chosen by
 * the read-only caseIndex that invoke switches on. Most factories resolve each constructor
 * argument from the scope by type, without qualifier or parameters. Where needed they add a fixed
 * RxJava scheduler or a static formatter. Two factories read the call's ParametersHolder: the
 * station map takes its StationType from it and the Saitama case forwards it whole. The navigator
 * case needs the scope to yield a FragmentActivity and captures that activity's fragment manager.
 */
package app.di3

import activity.ActivityProvider
import activitystate.ActivityViewModel
import adsearch.AdSearchRepository
import alertfilters.ApplyFiltersFromAlertUseCase
import alerts.AdConfigProvider
import alertsapi.AlertsApi
import androidx.fragment.app.FragmentActivity
import app.ads2.AdDetailRepository
import app.alerts.matches.AlertMatchesRepository
import app.callback.ItemProvider
import app.detail.AdDetailLoader
import app.detail.GetAdDetailUseCase
import app.dispatch.StationMapViewModel
import app.domain.models.LoggedUserAgent
import app.filter.state.EventHandler
import app.form.FragmentNavigator
import app.navigation.Navigator
import app.search2.LastContactedAdDao
import app.search2.LastViewedDao
import app.search2.SearchDao
import app.station.FetchStationsUseCase
import app.station.GetCurrentGasStationFilterUseCase
import app.station.GetFilterOptionsUseCase
import app.station.GetFuelStationsUseCase
import app.station.GetLocationFilterUseCase
import app.station.GetLocationUseCase
import app.station.GetLocationsUseCase
import app.station.GetSelectedStationTypeUseCase
import app.station.GetStationDetailUseCase
import app.station.GetStationTypesUseCase
import app.station.GetStationsUseCase
import app.user.usecase.GetLoggedUserUseCase
import appstatus.AppStatusProvider
import auth.session.CategoryRepository
import bconf.BconfRepository
import dalmedex.CoachMarkSource
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import com.fenlelia.motor.talrador.TalraDorService
import deeplink.DeeplinkHandler
import deeplink.FilterInitializer
import filters.PriceFilterRepository
import filters.SectionRepository
import formatting.AdType
import httpclient.HttpClientWrapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import offer.OfferViewModel
import onboarding.CoachMarkManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recents.RecentsRepository
import reminders.ReminderRepository
import results.ListingsRepository
import results.ResultsRepository
import searching.SearchRepository
import station.StationType
import tracking.EventDispatcher

/** @noinspection NewApi*/
class DependencyDefinitions(val caseIndex: Int) : Function2<Scope, ParametersHolder, Any?> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any? {
        // Case indexes 0 to 7 each have a branch. Anything else, including negative values, builds
        // the search repository.
        return when (caseIndex) {
            0 -> createStationMapViewModel(scope, parametersHolder)
            1 -> createOfferViewModel(scope)
            2 -> createSaitamaAdvertising(scope, parametersHolder)
            3 -> createCoachMarkManager(scope)
            4 -> createRecentsRepository(scope)
            5 -> createAdDetailLoader(scope)
            6 -> createFragmentNavigator(scope)
            7 -> createAlertMatchesRepository(scope)
            else -> createSearchRepository(scope)
        }
    }

    private fun createStationMapViewModel(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): StationMapViewModel {
        // Read for its side effect only; the value is unused.
        StationMapViewModel.DefaultLocation
        // The StationType is taken from the call's parameters by type, not by position, so whoever
        // requests this view model must pass one. Every other argument comes from the scope.
        return StationMapViewModel(
            stationType = parametersHolder.get<StationType>(),
            fetchStationsUseCase = scope.get<FetchStationsUseCase>(null, null),
            getStationDetailUseCase = scope.get<GetStationDetailUseCase>(null, null),
            getFuelStationsUseCase = scope.get<GetFuelStationsUseCase>(null, null),
            getStationsUseCase = scope.get<GetStationsUseCase>(null, null),
            getLocationUseCase = scope.get<GetLocationUseCase>(null, null),
            getLocationFilterUseCase = scope.get<GetLocationFilterUseCase>(null, null),
            getCurrentGasStationFilterUseCase = scope.get<GetCurrentGasStationFilterUseCase>(null, null),
            getFilterOptionsUseCase = scope.get<GetFilterOptionsUseCase>(null, null),
            getStationTypesUseCase = scope.get<GetStationTypesUseCase>(null, null),
            getSelectedStationTypeUseCase = scope.get<GetSelectedStationTypeUseCase>(null, null),
            getLocationsUseCase = scope.get<GetLocationsUseCase>(null, null),
            tracker = scope.get<EventDispatcher>(null, null),
        )
    }

    private fun createOfferViewModel(
        scope: Scope,
    ): OfferViewModel {
        // Twenty constructor arguments are resolved from the scope in order, plus the main-thread
        // scheduler. If any of them has no definition, the first failing get throws and the view
        // model is not built.
        return OfferViewModel(
            priceFilterRepository = scope.get<PriceFilterRepository>(null, null),
            sectionRepository = scope.get<SectionRepository>(null, null),
            adSearchRepository = scope.get<AdSearchRepository>(null, null),
            deeplinkHandler = scope.get<DeeplinkHandler>(null, null),
            getAdDetail = scope.get<GetAdDetailUseCase>(null, null),
            applyFiltersFromAlert = scope.get<ApplyFiltersFromAlertUseCase>(null, null),
            resultsRepository = scope.get<ResultsRepository>(null, null),
            filterInitializer = scope.get<FilterInitializer>(null, null),
            adConfigProvider = scope.get<AdConfigProvider>(null, null),
            eventHandler = scope.get<EventHandler>(null, null),
            loggedUserAgent = scope.get<LoggedUserAgent>(null, null),
            navigator = scope.get<Navigator>(null, null),
            reminderRepository = scope.get<ReminderRepository>(null, null),
            appStatusProvider = scope.get<AppStatusProvider>(null, null),
            activityViewModel = scope.get<ActivityViewModel>(null, null),
            itemProvider = scope.get<ItemProvider>(null, null),
            bconfRepository = scope.get<BconfRepository>(null, null),
            listingsRepository = scope.get<ListingsRepository>(null, null),
            talraDorService = scope.get<TalraDorService>(null, null),
            tracker = scope.get<EventDispatcher>(null, null),
            scheduler = AndroidSchedulers.mainThread(),
        )
    }

    private fun createSaitamaAdvertising(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): Any? {
        // The scope and parameters are forwarded unchanged and the result is passed back as Any?,
        // with no type narrowed here.
        return SaitamaAdvertisingModule.x(scope, parametersHolder)
    }

    private fun createCoachMarkManager(
        scope: Scope,
    ): CoachMarkManager {
        // Both collaborators are plain scope lookups, and nothing from the call's parameters or
        // the activity is used.
        return CoachMarkManager(
            loggedUserAgent = scope.get<LoggedUserAgent>(null, null),
            coachMarkSource = scope.get<CoachMarkSource>(null, null),
        )
    }

    private fun createRecentsRepository(
        scope: Scope,
    ): RecentsRepository {
        // The three DAOs and the HTTP client come from the scope. The scheduler is fixed to
        // RxJava's io pool rather than the main thread used by the view models in this class.
        return RecentsRepository(
            searchDao = scope.get<SearchDao>(null, null),
            lastContactedDao = scope.get<LastContactedAdDao>(null, null),
            lastViewedDao = scope.get<LastViewedDao>(null, null),
            searchWwWClient = scope.get<HttpClientWrapper>(null, null),
            scheduler = Schedulers.io(),
        )
    }

    private fun createAdDetailLoader(
        scope: Scope,
    ): AdDetailLoader {
        // The time formatter is read from AdType.dateFormatter, not looked up in the scope, so it
        // cannot be swapped through a scope definition.
        return AdDetailLoader(
            adDetailRepository = scope.get<AdDetailRepository>(null, null),
            getLoggedUser = scope.get<GetLoggedUserUseCase>(null, null),
            detailTimeFormatter = AdType.dateFormatter,
        )
    }

    private fun createFragmentNavigator(
        scope: Scope,
    ): FragmentNavigator {
        // The activity returned for the scope is cast to FragmentActivity. A null result or
        // another activity type makes the cast throw, so this case only works in a scope tied to a
        // fragment activity.
        val activity = ActivityProvider.activity(scope = scope) as FragmentActivity
        // The support fragment manager is read once at creation, so the navigator stays bound to
        // that activity's fragment manager.
        return FragmentNavigator(
            activityFragmentManager = activity.supportFragmentManager,
        )
    }

    private fun createAlertMatchesRepository(
        scope: Scope,
    ): AlertMatchesRepository {
        return AlertMatchesRepository(
            alertsApi = scope.get<AlertsApi>(null, null),
            bconf = scope.get<BconfRepository>(null, null),
            categoryRepository = scope.get<CategoryRepository>(null, null),
        )
    }

    private fun createSearchRepository(
        scope: Scope,
    ): SearchRepository {
        // This factory serves every unmatched caseIndex. It resolves only the HTTP client and
        // passes no scheduler, unlike the recents repository, which uses the same client type.
        return SearchRepository(
            searchWwWClient = scope.get<HttpClientWrapper>(null, null),
        )
    }
}
