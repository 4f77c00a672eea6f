/*
 * Supplies injection definitions for presenters, trackers, view models and an HTTP client in the
 * same indexed form. The container calls an instance with the resolving Scope and parameters, and
 * the when expression picks what to build. Collaborators are fetched by type with no qualifier, so
 * each needed type must have an unqualified definition. Only the SearchPresenter branch reads
 * caller parameters. AppsFlyerConfig, AppsFlyerConversionSource, FeedbackOptions.Default and the
 * three feedback plugins are built inline, so each call creates fresh ones instead of resolving
 * them from the scope.
 */
package app.di3

import alerts.AdConfigProvider
import android.content.res.Resources
import app.ads.tracking.AdTracker
import app.advertising.AdvertisingConsent
import app.analytics.leads.ContactTracker
import app.appsflyer.AppsFlyerConversionSource
import app.appsflyer.AppsFlyerTracker
import app.appsflyer.PreferencesSource
import app.appsflyer.config.AppsFlyerConfig
import app.auth.AuthRepository
import app.consents.ConsentsManager
import data.stations.MapDefaults
import app.search.BaseSearchAdsPresenter
import app.detail.NewsNavigator
import app.domain.models.EmailValidationUseCase
import app.domain.models.ExpertOpinionRepositoryImpl
import app.domain.models.LoggedUserAgent
import app.reservation3.EmailValidationViewModel
import app.feedback.FeedbackClient
import app.feedback.plugins.FeedbackPlugin
import app.features.FeedbackOptions
import app.chat.ui.ListItem
import app.maps.SessionStore
import app.navigation.FavoritesHelper
import app.network.api.ApiClient
import app.network.client.KnockerService
import app.network.headers.ServiceModule
import app.braze.BrazeAnalyticsVendor
import app.news.data.NewsService
import app.news.remote.NewsRemoteSource
import app.onboarding.RemoteConfigLoader
import app.payments.ExpertOpinionApi
import app.search.config.SearchConfiguration
import app.search.interactors.FilterRepository
import app.search.interactors.LoadMoreAdsInSearchInteractor
import app.search.interactors.LoadMoreAdsInteractor
import app.ui2.SearchContract
import app.ui2.SearchPresenter
import app.network.client.ServiceContainer
import app.trust.FeedbackHost
import app.trust.FeedbackNavigationPlugin
import app.trust.FeedbackSessionPlugin
import app.trust.FeedbackTrackingPlugin
import com.fenlelia.motor.network.auth.ApiClientFactory
import app.presenter.BasePresenter
import dealer.info.DealerInfoSource
import dealer.phone.DealerContext
import favorites.interactors.AddFavoriteUseCase
import favorites.interactors.ChatMessageRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

/**
 * Each instance acts as one definition lambda. An index outside 0 to 10 lands in the final branch
 * and builds a FeedbackClient.
 */
class FeatureDefinitions(val definitionIndex: Int) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = when (definitionIndex) {
        0 -> SessionStore(
            mapDefaults = scope.get<MapDefaults>(MapDefaults::class, null, null)
        )
        1 -> AdvertisingConsent(
            adConfigProvider = scope.get<AdConfigProvider>(AdConfigProvider::class, null, null),
            adTracker = scope.get<AdTracker>(AdTracker::class, null, null)
        )
        // The caller must pass the initial search string first and the SearchContract factory
        // second. elementAt reads by position and type, so swapping or omitting them makes
        // resolution fail. Every other dependency comes from the scope, apart from the main-thread
        // scheduler, which comes from RxAndroid directly.
        2 -> SearchPresenter(
            initialSearch = params.elementAt<String>(0, String::class),
            searchContractFactory = params.elementAt<SearchContract.SearchContractFactory>(1, SearchContract.SearchContractFactory::class),
            filterRepository = scope.get<FilterRepository>(FilterRepository::class, null, null),
            loadMoreAdsInteractor = scope.get<LoadMoreAdsInteractor>(LoadMoreAdsInteractor::class, null, null),
            addFavoriteUseCase = scope.get<AddFavoriteUseCase>(AddFavoriteUseCase::class, null, null),
            chatMessageRepository = scope.get<ChatMessageRepository>(ChatMessageRepository::class, null, null),
            favoritesHelper = scope.get<FavoritesHelper>(FavoritesHelper::class, null, null),
            dealerContext = scope.get<DealerContext>(DealerContext::class, null, null),
            dealerInfoSource = scope.get<DealerInfoSource>(DealerInfoSource::class, null, null),
            mainScheduler = AndroidSchedulers.mainThread(),
            newsNavigator = scope.get<NewsNavigator>(NewsNavigator::class, null, null),
            searchConfiguration = scope.get<SearchConfiguration>(SearchConfiguration::class, null, null),
            resources = scope.get<Resources>(Resources::class, null, null),
            contactTracker = scope.get<ContactTracker>(ContactTracker::class, null, null),
            loadMoreAdsInSearchInteractor = scope.get<LoadMoreAdsInSearchInteractor>(LoadMoreAdsInSearchInteractor::class, null, null),
            authRepository = scope.get<AuthRepository>(AuthRepository::class, null, null),
            calvoViaFeatureFlag = scope.get<ListItem>(ListItem::class, null, null)
        )
        3 -> {
            // The OkHttpClient.Builder is taken from the scope and configured step by step, and
            // build() at the end produces the client that this definition returns.
            val builder = scope.get<OkHttpClient.Builder>(OkHttpClient.Builder::class, null, null)
            // Application interceptors run in the order they are added. A request passes
            // ServiceModule first, then ApiClientFactory, then BrazeAnalyticsVendor, and the
            // response travels back through them in reverse. Reordering these calls changes what
            // each interceptor sees.
            builder.addInterceptor(scope.get<ServiceModule>(ServiceModule::class, null, null))
            builder.addInterceptor(scope.get<ApiClientFactory>(ApiClientFactory::class, null, null))
            // OkHttp consults the authenticator when a response demands authentication, such as a
            // 401. It can then supply a retried request or give up. This hook works outside the
            // interceptor list, so its position among the addInterceptor calls does not affect the
            // chain order.
            builder.authenticator(scope.get<BasePresenter>(BasePresenter::class, null, null))
            builder.addInterceptor(scope.get<BrazeAnalyticsVendor>(BrazeAnalyticsVendor::class, null, null))
            builder.build()
        }
        4 -> BaseSearchAdsPresenter()
        // LoggedUserAgent is resolved here and again for EmailValidationViewModel. Both use the
        // same unqualified type lookup.
        5 -> ServiceContainer(
            userAgent = scope.get<LoggedUserAgent>(LoggedUserAgent::class, null, null),
            knocker = scope.get<KnockerService>(KnockerService::class, null, null),
            client = scope.get<ApiClient>(ApiClient::class, null, null)
        )
        6 -> NewsRemoteSource(
            newsService = scope.get<NewsService>(NewsService::class, null, null)
        )
        7 -> EmailValidationViewModel(
            userAgent = scope.get<LoggedUserAgent>(LoggedUserAgent::class, null, null),
            emailValidationUseCase = scope.get<EmailValidationUseCase>(EmailValidationUseCase::class, null, null)
        )
        8 -> ExpertOpinionRepositoryImpl(
            expertOpinionApi = scope.get<ExpertOpinionApi>(ExpertOpinionApi::class, null, null)
        )
        9 -> {
            // The onboarding preferences are opened here, but the loader takes no arguments.
            scope.androidApplication().getSharedPreferences("calvovia_onboarding", 0)
            RemoteConfigLoader()
        }
        // AppsFlyerTracker receives a freshly constructed AppsFlyerConfig and a conversion source
        // built on the spot. That source uses the application and the PreferencesSource
        // definition. Only the ConsentsManager comes from the scope as a finished object.
        10 -> AppsFlyerTracker(
            applicationContext = scope.androidApplication(),
            appsFlyerConfig = AppsFlyerConfig(),
            consentsManager = scope.get<ConsentsManager>(ConsentsManager::class, null, null),
            appsFlyerConversionTracker = AppsFlyerConversionSource(
                application = scope.androidApplication(),
                preferencesSource = scope.get<PreferencesSource>(PreferencesSource::class, null, null)
            )
        )
        else -> {
            // The application and options are captured once so that the client is built from these
            // exact values.
            val application = scope.androidApplication()
            val options = FeedbackOptions.Default()
            // The host is resolved once and the same reference goes to all three plugins. The
            // plugins therefore share one host even if its definition would create a new object on
            // every lookup.
            val host = scope.get<FeedbackHost>(FeedbackHost::class, null, null)
            FeedbackClient(
                application = application,
                options = options,
                plugins = listOf<FeedbackPlugin>(
                    FeedbackNavigationPlugin(host),
                    FeedbackTrackingPlugin(host),
                    FeedbackSessionPlugin(host)
                )
            )
        }
    }
}
