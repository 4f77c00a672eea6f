/*
 * Builds activity-level objects for Koin. Each ActivityServiceDefinitions instance is bound to one
 * integer index, and when Koin invokes it with a scope and call-time parameters, it constructs the
 * object for that index. Dependencies are pulled from the same scope through get, so the scope
 * must already hold a definition for every requested type, or creation fails at that moment. Two
 * branches read positional parameters supplied by the caller and two read the scope's activity, so
 * those objects can only be built where the caller passes parameters or an activity is attached to
 * the scope.
 */
package app.di3

import calvovia.drafts.impl.DraftRxApi
import calvovia.drafts.impl.DraftSuspendApi
import calvovia.drafts.impl.FormRepository2
import androidx.appcompat.app.AppCompatActivity
import app.actions.domain.LocalActionsProvider
import app.addetail.AdDetailInteractor
import app.analytics.AnalyticsConfig
import app.analytics.AnalyticsSource
import app.analytics.leads.ContactTracker
import app.auth.AuthRepository
import app.braze.integration.BrazeConfig
import app.braze.integration.BrazeSdkIntegration
import app.consents.ConsentsManager
import app.data.AdData
import app.deeplink.DeepLinkHandler
import app.deeplink.source.LinksSource
import app.detail.AdDetailNavigator
import app.detail.GetAdDetailUseCase
import app.domain.models.UserSessionProvider
import app.events.EventDispatcher
import app.favorites.FavoritesRepository
import favorites.interactors.AddFavoriteUseCase
import favorites.interactors.IsFavoriteUseCase
import app.host.HostNavigator
import app.navigator.ActivityAuthNavigator
import app.reservation3.ReservationViewModel
import app.schedule.RentingViewModel
import app.scope.getActivity
import app.session.SessionManager
import app.events2.EventDispatcherHolder
import app.session.storage.SessionStorage
import app.station.GetElectricStationsUseCase
import app.station.data.StationsRepository
import app.tracking2.AnalyticsTracker
import app.users.ImagesRepository
import auth.session.CategoryRepository
import auth.session.CategoryStore
import bconf.BconfRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The index is fixed at construction and selects the branch on every call. Because the class has
 * the Scope.(ParametersHolder) -> Any shape of a Koin definition, one instance per index can be
 * registered as a definition.
 */
internal class ActivityServiceDefinitions(
    private val definitionIndex: Int,
) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        `$this$activity`: Scope,
        it: ParametersHolder,
    ): Any = when (definitionIndex) {
        0 -> GetElectricStationsUseCase(
            repository = `$this$activity`.get<StationsRepository>(qualifier = null, parameters = null),
        )
        1 -> DeepLinkHandler(
            linksSource = `$this$activity`.get<LinksSource>(qualifier = null, parameters = null),
        )
        // The caller must pass the ad id as the first parameter; a missing or non-String value
        // fails when component1 reads it.
        2 -> RentingViewModel(
            adId = it.component1<String>(),
            adDetailNavigator = `$this$activity`.get<AdDetailNavigator>(qualifier = null, parameters = null),
            adDetailInteractor = `$this$activity`.get<AdDetailInteractor>(qualifier = null, parameters = null),
            contactTracker = `$this$activity`.get<ContactTracker>(qualifier = null, parameters = null),
        )
        3 -> AnalyticsSource(
            analyticsConfig = `$this$activity`.get<AnalyticsConfig>(qualifier = null, parameters = null),
        )
        4 -> HostNavigator(
            hostActivity = `$this$activity`.getActivity() as AppCompatActivity,
        )
        5 -> SessionManager(
            sessionStorage = `$this$activity`.get<SessionStorage>(qualifier = null, parameters = null),
            brazeRepository = `$this$activity`.get<BconfRepository>(
                qualifier = null,
                parameters = null,
            ),
            eventDispatcherHolder = `$this$activity`.get<EventDispatcherHolder>(
                qualifier = null,
                parameters = null,
            ),
        )
        // Unlike index 4, the activity is passed on without a cast.
        6 -> ActivityAuthNavigator(
            fragmentActivity = `$this$activity`.getActivity(),
            authRepository = `$this$activity`.get<AuthRepository>(qualifier = null, parameters = null),
        )
        // Parameters are positional: parametersOf(id, adData) supplies adId from the first and
        // cachedAdData from the second, and swapping them fails the typed reads. The main-thread
        // scheduler is created in place rather than resolved, so no Koin definition can replace
        // it.
        7 -> ReservationViewModel(
            adId = it.component1<String>(),
            cachedAdData = it.component2<AdData>(),
            adDetailUseCase = `$this$activity`.get<GetAdDetailUseCase>(qualifier = null, parameters = null),
            userSessionProvider = `$this$activity`.get<UserSessionProvider>(
                qualifier = null,
                parameters = null,
            ),
            addFavoriteUseCase = `$this$activity`.get<AddFavoriteUseCase>(qualifier = null, parameters = null),
            isFavoriteUseCase = `$this$activity`.get<IsFavoriteUseCase>(qualifier = null, parameters = null),
            analyticsTracker = `$this$activity`.get<AnalyticsTracker>(qualifier = null, parameters = null),
            mainScheduler = AndroidSchedulers.mainThread(),
        )
        8 -> AddFavoriteUseCase(
            favoritesRepository = `$this$activity`.get<FavoritesRepository>(qualifier = null, parameters = null),
            bconfRepository = `$this$activity`.get<BconfRepository>(qualifier = null, parameters = null),
        )
        9 -> FormRepository2(
            categoryRepository = `$this$activity`.get<CategoryRepository>(
                qualifier = null,
                parameters = null,
            ),
            categoryStore = `$this$activity`.get<CategoryStore>(qualifier = null, parameters = null),
            imagesRepository = `$this$activity`.get<ImagesRepository>(qualifier = null, parameters = null),
            draftRxApi = `$this$activity`.get<DraftRxApi>(qualifier = null, parameters = null),
            draftSuspendApi = `$this$activity`.get<DraftSuspendApi>(qualifier = null, parameters = null),
            eventDispatcher = `$this$activity`.get<EventDispatcher>(qualifier = null, parameters = null),
        )
        // BrazeConfig is constructed here rather than resolved. androidApplication throws unless
        // Koin was started with an Android context.
        10 -> BrazeSdkIntegration(
            application = `$this$activity`.androidApplication(),
            brazeConfig = BrazeConfig(),
            consentsManager = `$this$activity`.get<ConsentsManager>(qualifier = null, parameters = null),
        )
        else -> LocalActionsProvider()
    }
}
