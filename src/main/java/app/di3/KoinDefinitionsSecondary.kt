/*
 * A second table of Koin definitions chosen by a fixed case number, with both arguments typed Any?
 * so one class can also serve as a plain two-argument function. For most cases the first argument
 * is cast to a Scope, from which default bindings are resolved to build a new object. Case 11 also
 * casts the second argument to the request's ParametersHolder. Case 6 instead treats the arguments
 * as a Boolean accumulator and a coroutine context element, the shape of a CoroutineContext.fold
 * operation. Several branches resolve types that KoinDefinitionsPrimary builds, and cases 12 and
 * 14 build InsertionContext and ActivityHolder, which that class resolves.
 */
package app.di3

import app.activity.ActivityHolder
import activityscope.ActivityProvider
import app.detail.GetAdDetailUseCase
import addetailui.AdDetailArgs
import ad.detail.ui.AdDetailPresenter4
import addetailui.AdDetailViewState
import adlist.AdListPresenter
import app.analytics.events.AdListTracker
import app.ads2.AdDetailRepository
import ads.AdListRepository
import adsettings.AdSettings
import adtracking.AdTracker
import app.alerts.matches.AlertMatchesRepository
import alertmatchesdomain.AlertMatchesInteractor
import alerts.AlertsTracker
import alerts.AdConfigProvider
import authclient.TechFileAdapter
import calladapter.ConverterFactoryProvider
import calladapterdefaults.ConverterDefaults
import auth.session.CategoryStore
import coches.net.favorites.datasources.FavoriteAdDatabase
import coches.net.user.detail.repositories.UserRepositoryNew
import cognition.CognitionMonitoring
import com.fenlelia.motor.network.auth.AuthApi
import com.google.gson.Gson
import events.EventDispatcher
import app.favorites.FavoriteAdRepository
import favorites.datasources.ApiFavoriteAdsListDataSource
import favorites.datasources.FavoriteAdDao
import app.events.FeatureFlagRunner
import app.form.kit.ArtistItem
import app.users.ImagesRepository
import ad.analytics.InsertionContext
import adedit.form.CalvoViaFormPresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement
import app.analytics.leads.ContactTracker
import legacy.LegacyApi
import listing.ListingMapper
import notifications.NotificationSettings
import app.tracking.events.OfferRepository
import okhttp3.HttpUrl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import profile.ProfileViewModelFactory
import recommendations.RecommenderApi
import recommendations.RecommenderDatasource
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofitconfig.RetrofitConfigurator
import search.SearchHistoryStore
import search.SearchRepository
import search.SearchUseCase
import app.domain.models.LoggedUserAgent
import analytics.social.SocialLoginTracker
import stationsdata.StationsRepository
import stationsdomain.StationsInteractor
import app.tracking.UserEventBus
import versions.VersionsRepository

class KoinDefinitionsSecondary(private val caseIndex: Int) : (Any?, Any?) -> Any? {
    /**
     * Each branch casts its own arguments, so a non-Scope first argument makes any Scope branch
     * throw ClassCastException before any lookup runs.
     */
    override operator fun invoke(first: Any?, second: Any?): Any? =
        when (caseIndex) {
            0 -> {
                val scope = first as Scope
                val stationsRepository = scope.get<StationsRepository>(null, null)
                StationsInteractor(stationsRepository)
            }

            1 -> {
                val scope = first as Scope
                val repo = scope.get<AdListRepository>(null, null)
                val repo2 = scope.get<AdDetailRepository>(null, null)
                val repo3 = scope.get<ContactTracker>(null, null)
                ListingMapper(repo, repo2, repo3)
            }

            2 -> {
                val scope = first as Scope
                val dataSource = scope.get<ApiFavoriteAdsListDataSource>(null, null)
                val db = scope.get<FavoriteAdDatabase>(null, null)
                val dao = scope.get<FavoriteAdDao>(null, null)
                FavoriteAdRepository(dataSource, db, dao)
            }

            3 -> {
                val scope = first as Scope
                val eventDispatcher = scope.get<EventDispatcher>(null, null)
                OfferRepository(eventDispatcher)
            }

            4 -> {
                val scope = first as Scope
                // A fresh Builder on every call, so each invocation makes its own Retrofit and
                // AuthApi instead of taking one of the named Retrofit bindings from the scope.
                val retrofitBuilder = Retrofit.Builder()
                val qualifier = named("apiUrl")
                // The base URL comes from the HttpUrl bound under this name; Retrofit's build()
                // rejects a builder with no base URL, so it must be set before build().
                val apiUrl = scope.get<HttpUrl>(qualifier, null)
                retrofitBuilder.baseUrl(apiUrl)
                val gson = scope.get<Gson>(null, null)
                // Wraps the Gson resolved from the scope, so any type adapters registered on that
                // instance also apply to AuthApi bodies.
                val gsonConverterProvider = GsonConverterFactory.create(gson)
                retrofitBuilder.addConverterFactory(gsonConverterProvider)
                retrofitBuilder.addCallAdapterFactory(
                    ConverterFactoryProvider.create(ConverterDefaults.defaults)
                )
                // Runs after the converter and call adapter are added and before build(), so
                // whatever it adds ends up in the final Retrofit; the adapter receives the same
                // scope.
                RetrofitConfigurator.configure(retrofitBuilder, TechFileAdapter(scope, 1))
                retrofitBuilder.build().create(AuthApi::class.java)
            }

            5 -> {
                val scope = first as Scope
                val versionsRepository = scope.get<VersionsRepository>(null, null)
                val adListTracker = scope.get<AdListTracker>(null, null)
                AdListPresenter(versionsRepository, adListTracker)
            }

            // Fold step: true once any context element is copyable.
            6 -> {
                // Both casts follow fold's argument order: the accumulated Boolean first, the
                // current element second; swapping them throws ClassCastException.
                val result = first as Boolean
                val element = second as CoroutineContext.Element
                // Example: folding a Job and then one copyable element from false gives false ||
                // false = false, then false || true = true; once true, || short-circuits and later
                // elements are not type-checked.
                result || element is CopyableThreadContextElement<*>
            }

            7 -> {
                val scope = first as Scope
                val eventDispatcher = scope.get<EventDispatcher>(null, null)
                SocialLoginTracker(eventDispatcher)
            }

            8 -> {
                val scope = first as Scope
                val flagRunner = scope.get<FeatureFlagRunner>(null, null)
                ArtistItem(flagRunner, "ff_seller_android_c2b_banner_home")
            }

            9 -> {
                val scope = first as Scope
                val adConfig = scope.get<AdConfigProvider>(null, null)
                val adTracker = scope.get<AdTracker>(null, null)
                AlertsTracker(adConfig, adTracker)
            }

            10 -> {
                val scope = first as Scope
                // Requires an activity in scope.
                ActivityProvider.activity(scope)
                // Nothing from the scope reaches the view state; the lookup above serves only as
                // the activity check.
                AdDetailViewState()
            }

            11 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // The detail arguments must be the first parameter supplied when the presenter is
                // requested; a missing or differently typed value makes elementAt fail.
                val detailArgs: AdDetailArgs = params.elementAt(0, AdDetailArgs::class)
                val getAdDetailUseCase = scope.get<GetAdDetailUseCase>(null, null)
                // RxJava's Android main-thread scheduler, so work the presenter schedules on it
                // runs on the UI thread.
                val mainThread = AndroidSchedulers.mainThread()
                AdDetailPresenter4(detailArgs, getAdDetailUseCase, mainThread)
            }

            12 -> {
                val scope = first as Scope
                val eventDispatcher = scope.get<EventDispatcher>(null, null)
                val imagesRepository = scope.get<ImagesRepository>(null, null)
                val cognitionMonitoring = scope.get<CognitionMonitoring>(null, null)
                val formPresenter = scope.get<CalvoViaFormPresenter>(null, null)
                // This is the InsertionContext that KoinDefinitionsPrimary case 12 resolves for
                // InsertionFormInteractor.
                InsertionContext(eventDispatcher, imagesRepository, cognitionMonitoring, formPresenter)
            }

            13 -> {
                val scope = first as Scope
                val categoryStore = scope.get<CategoryStore>(null, null)
                val settings = scope.get<NotificationSettings>(null, null)
                val userRepository = scope.get<UserRepositoryNew>(null, null)
                ProfileViewModelFactory(categoryStore, settings, userRepository)
            }

            14 -> {
                val scope = first as Scope
                val activity = ActivityProvider.activity(scope)
                // Wraps the current activity; KoinDefinitionsPrimary case 14 resolves this holder
                // for BuyExtraAdPresenter.
                ActivityHolder(activity)
            }

            15 -> {
                val scope = first as Scope
                val recommenderApi = scope.get<RecommenderApi>(null, null)
                // RecommenderApi is the interface that KoinDefinitionsPrimary case 15 creates from
                // the APIMobile Retrofit.
                RecommenderDatasource(recommenderApi)
            }

            16 -> {
                val scope = first as Scope
                val loggedUserAgent = scope.get<LoggedUserAgent>(null, null)
                val userEventBus = scope.get<UserEventBus>(null, null)
                val searchRepository = scope.get<SearchRepository>(null, null)
                val searchHistoryStore = scope.get<SearchHistoryStore>(null, null)
                SearchUseCase(loggedUserAgent, userEventBus, searchRepository, searchHistoryStore)
            }

            17 -> {
                val scope = first as Scope
                val interactor = scope.get<AlertMatchesRepository>(null, null)
                val settings = scope.get<AdSettings>(null, null)
                // AdSettings is a type that KoinDefinitionsPrimary case 17 builds with no
                // arguments.
                AlertMatchesInteractor(interactor, settings)
            }

            else -> {
                // Every index outside 0..17 reaches this branch, negatives included, and it casts
                // the first argument to Scope like the others.
                val scope = first as Scope
                val qualifier = named("LegacyAPI")
                // Resolves the Retrofit registered under the LegacyAPI name, which is separate
                // from the APIMobile one used for RecommenderApi and from the builder assembled in
                // case 4.
                val retrofit = scope.get<Retrofit>(qualifier, null)
                retrofit.create(LegacyApi::class.java)
            }
        }
}
