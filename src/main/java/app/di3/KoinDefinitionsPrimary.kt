/*
 * Turns a fixed case number into a Koin definition that builds a new object from the given Scope.
 * An instance is created with a caseIndex and later called by Koin with the resolving scope and
 * that call's ParametersHolder. Most branches resolve collaborators with get(null, null), which
 * asks for the default unqualified binding of each type, and then pass them to a constructor.
 * StationsRepository, RecommenderApi and AdSettings built here are types that
 * KoinDefinitionsSecondary's cases 0, 15 and 17 resolve. In turn, cases 12 and 14 here resolve
 * InsertionContext and ActivityHolder, which that class builds.
 */
package app.di3

import accountads.WelneBexCacheDataSource
import activityevents.ActivityEventsRepository
import app.activity.ActivityHolder
import activityscope.ActivityProvider
import app.detail.GetAdDetailUseCase
import addetailtracking.AdDetailTracker
import ad.detail.ui.ActivityNavigator
import app.ads2.AdDetailRepository
import adsanalytics.AdsTracker
import adsettings.AdSettings
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import appraisal.AppraisalViewModel
import appraisaldata.AppraisalRepository
import auth.session.CategoryRepository
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import currentsearch.CurrentSearchRepository
import events.EventDispatcher
import favorites.datasources.FavoriteResultsStore
import app.events.FeatureFlagRunner
import app.form.kit.AlbumItem
import ad.analytics.InsertionContext
import insertionform.InsertionFormInteractor
import app.talrador.metrics.TalraDorFormEventProvider
import navigation.FragmentNavigator
import notifications.NotificationsRepository
import notifications.NotificationsUseCase
import notificationsui.NotificationsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import preferences.PreferencesStorage
import app.purchase.BuyExtraAdPresenter
import recommendations.RecommenderApi
import retrofit2.Retrofit
import search.SearchRepository
import app.domain.models.LoggedUserAgent
import app.domain.models.UserSessionProvider
import settings.DefaultSettings
import account.signin.NavigationLambda
import stationsapi.StationsApi
import stationsdata.StationsRepository
import app.di6.SyncLambda
import userads.UserAdsUseCase
import usertracking.UserSessionTracker
import versions.LoadVersions

/**
 * Builds one Koin definition chosen by caseIndex. Any index outside 0..17 falls to the else
 * branch, so an unlisted index still returns an WelneBexCacheDataSource instead of failing.
 */
class KoinDefinitionsPrimary(private val caseIndex: Int) : (Scope, ParametersHolder) -> Any? {
    /**
     * Koin passes the resolving scope and the parameters given for this request; only branches 3
     * and 9 read params, and every other branch works from the scope alone.
     */
    override operator fun invoke(scopedParams: Scope, params: ParametersHolder): Any? =
        when (caseIndex) {
            0 -> {
                val repo = scopedParams.get<StationsApi>(null, null)
                StationsRepository(repo)
            }

            1 -> {
                val sessionProvider = scopedParams.get<UserSessionProvider>(null, null)
                val detailUseCase = scopedParams.get<GetAdDetailUseCase>(null, null)
                UserAdsUseCase(sessionProvider, detailUseCase)
            }

            2 -> {
                // The cast assumes the activity held by the scope is a FragmentActivity; any other
                // Activity type makes this branch throw ClassCastException before the navigator is
                // built.
                val fragmentActivity: FragmentActivity =
                    ActivityProvider.activity(scopedParams) as FragmentActivity
                val fragmentManager: FragmentManager = fragmentActivity.supportFragmentManager
                FragmentNavigator(fragmentManager)
            }

            3 -> {
                // The scope and the parameters are forwarded unchanged, so that module alone
                // decides what is returned and which bindings it needs.
                SaitamaAdvertisingModule.provideDefinition(scopedParams, params)
            }

            4 -> {
                val adDetailRepository = scopedParams.get<AdDetailRepository>(null, null)
                val eventDispatcher = scopedParams.get<EventDispatcher>(null, null)
                AdDetailTracker(adDetailRepository, eventDispatcher)
            }

            5 -> {
                // Uses the Application context Koin was started with, so this storage does not
                // depend on an activity being in scope.
                val context = scopedParams.androidApplication()
                PreferencesStorage(context)
            }

            6 -> {
                val searchRepository = scopedParams.get<CurrentSearchRepository>(null, null)
                LoadVersions(searchRepository)
            }

            7 -> {
                val categoryRepository = scopedParams.get<CategoryRepository>(null, null)
                val favoriteStore = scopedParams.get<FavoriteResultsStore>(null, null)
                // The tracker is built with no arguments and gets its dependencies as properties;
                // apply returns it only after both are assigned.
                UserSessionTracker().apply {
                    this.categoryRepository = categoryRepository
                    this.favoriteResultsStore = favoriteStore
                }
            }

            8 -> {
                val flagRunner = scopedParams.get<FeatureFlagRunner>(null, null)
                // The flag key is a fixed literal handed over together with the runner, so
                // pointing this at another flag means editing this string.
                NavigationLambda(flagRunner, "ff_android_growth_social_login")
            }

            9 -> {
                // Parameters are read by position: 0 the category field Map, 1 the origin String,
                // 2 the step Int. The caller's parametersOf must keep this order and these types,
                // or elementAt fails.
                val categoryFields: Map<String, String> = params.elementAt(0, Map::class)
                val origin: String = params.elementAt(1, String::class)
                val step: Int = params.elementAt(2, Int::class)
                val appraisalRepository = scopedParams.get<AppraisalRepository>(null, null)
                // Built directly instead of resolved from the scope, so each view model made here
                // gets its own provider.
                val eventProvider = TalraDorFormEventProvider(0)
                val userAgent = scopedParams.get<LoggedUserAgent>(null, null)
                val eventDispatcher = scopedParams.get<EventDispatcher>(null, null)
                val systemInsets = scopedParams.get<AlbumItem>(null, null)
                AppraisalViewModel(categoryFields, origin, step, appraisalRepository, eventProvider, userAgent, eventDispatcher, systemInsets)
            }

            10 -> {
                DefaultSettings()
            }

            11 -> {
                val activity = ActivityProvider.activity(scopedParams)
                ActivityNavigator(activity)
            }

            12 -> {
                val insertionContext = scopedParams.get<InsertionContext>(null, null)
                // InsertionContext is the type that case 12 of KoinDefinitionsSecondary builds.
                InsertionFormInteractor(insertionContext)
            }

            13 -> {
                val notificationsRepository = scopedParams.get<NotificationsRepository>(null, null)
                val getNotificationsUseCase = scopedParams.get<NotificationsUseCase>(null, null)
                val adsTracker = scopedParams.get<AdsTracker>(null, null)
                val syncLoader = scopedParams.get<SyncLambda>(null, null)
                NotificationsViewModel(notificationsRepository, getNotificationsUseCase, adsTracker, syncLoader)
            }

            14 -> {
                val repo = scopedParams.get<ActivityEventsRepository>(null, null)
                val activityHolder = scopedParams.get<ActivityHolder>(null, null)
                // ActivityHolder comes from case 14 of KoinDefinitionsSecondary, so this presenter
                // also needs an activity in scope.
                BuyExtraAdPresenter(repo, activityHolder)
            }

            15 -> {
                // The name must match the one the Retrofit instance was registered under; without
                // the qualifier the lookup would ask for the unqualified Retrofit binding.
                val qualifier = named("APIMobile")
                val retrofit = scopedParams.get<Retrofit>(qualifier, null)
                // The registered value is the generated API interface, not Retrofit itself;
                // KoinDefinitionsSecondary case 15 resolves it for RecommenderDatasource.
                retrofit.create(RecommenderApi::class.java)
            }

            16 -> {
                val searchRepo = scopedParams.get<SearchRepository>(null, null)
                // The value returned by searchHistory() is what this definition provides, not the
                // repository.
                searchRepo.searchHistory()
            }

            17 -> {
                AdSettings()
            }

            else -> {
                // Needs no scope lookups, so this fallback cannot fail on a missing binding.
                WelneBexCacheDataSource()
            }
        }
}
