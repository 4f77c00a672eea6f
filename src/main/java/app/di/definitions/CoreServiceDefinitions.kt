/*
 * Builds objects for the Koin container. Each CoreServiceDefinitions instance carries an index,
 * and when the container invokes it with a scope and parameter holder, the when block runs one
 * construction recipe. Most recipes fetch their collaborators from that same scope with no
 * qualifier and no extra parameters, so each of those types must already be resolvable there. The
 * ad-detail presenter and loader also take their first argument from the parameters the caller
 * supplied. Any index not matched, such as 13, falls through to the alert-matches interactor.
 */
package app.di.definitions

import app.actions3.ActionHandler
import alerts.AdConfigProvider
import app.messaging.pending.AdDetailDependencies
import app.detail.GetAdDetailUseCase
import app.motorbike.ads.AdApi
import app.motorbike.ads.AdFormValuesRepository
import app.motorbike.ads.LegacyAdApi
import app.motorbike.ads.ReportFormatter
import app.ads2.AdDetailRepository
import alerts.GetAlertMatchesListInteractor
import bconf.BconfRepository
import cache.CacheStore
import auth.session.CategoryRepository
import auth.session.CategoryStore
import coches.net.detail.screen.TitledKeywordsTarget
import coches.net.user.detail.repositories.FlagStore
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import com.google.gson.Gson
import crash.CrashReporter
import detail.AdDetailArgs
import detail.AdDetailLoader
import detail.AdDetailPresenter
import detail.AdDetailRouteArgs
import app.measurement.EventBus
import events.EventDispatcher
import app.favorites.FavoritesRepository
import featureconfig.FeatureFlagConfig
import app.events.FeatureFlagRunner
import formfields.api.FieldDataService
import forms.FormFieldsMapper
import valvalix.ValvaLixFeature
import app.analytics.leads.ContactTracker
import location.LocationLambda
import metrics.MetricsAgent
import news.NewsApi
import notifications2.AlertNotificationHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import products.ProductTier
import retrofit2.Retrofit
import site.AdType
import site.Site
import splash.CacheLambda
import tracking.Tracker
import userdetail.UserDetailLoader
import app.domain.models.LoggedUserAgent
import app.user.session.UserLocalStore
import usertypes.UserTypeMapper

/**
 * Implementing Function2 over Scope and ParametersHolder lets one instance serve as a definition
 * lambda. Its return type is Any?, so unrelated classes and even plain values can share this one
 * class.
 */
class CoreServiceDefinitions(val index: Int) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? =
        when (this.index) {
            // The collaborators are resolved in argument order, so a missing binding fails at the
            // first one that cannot be found.
            0 -> {
                ContactTracker(
                    scope.get<AdDetailRepository>(null, null),
                    scope.get<BconfRepository>(null, null),
                    scope.get<CacheStore>(null, null),
                    scope.get<MetricsAgent>(null, null),
                    scope.get<EventDispatcher>(null, null),
                )
            }

            // The whole scope and parameter holder are handed on unchanged, so whatever arguments
            // the caller supplied reach this call as they are.
            1 -> {
                SaitamaAdvertisingModule.E(scope, params)
            }

            // No new object is created here: the container returns the value of ProductTier.PRO as
            // the instance for this binding.
            2 -> {
                ProductTier.PRO.value
            }

            3 -> {
                // scope.androidContext() needs the container to have been started with an Android
                // context, or resolution fails.
                AlertNotificationHandler(
                    scope.androidContext(),
                    scope.get<LoggedUserAgent>(null, null),
                )
            }

            4 -> {
                UserLocalStore(
                    scope.get<Gson>(null, null),
                    scope.get<UserTypeMapper>(null, null),
                )
            }

            5 -> {
                // The Retrofit instance is looked up under the qualifier named("NewsAPI") rather
                // than the unqualified binding. Retrofit.create then builds a NewsApi
                // implementation from that instance's configuration.
                scope.get<Retrofit>(named("NewsAPI"), null).create(NewsApi::class.java)
            }

            6 -> {
                // The flag key string and the single-entry segment list are fixed literals.
                // Editing either changes what every CacheLambda built here receives.
                CacheLambda(
                    scope.get<FeatureFlagRunner>(null, null),
                    "ff_android_growth_login_splash_redesign",
                    segments = listOf("login")
                )
            }

            7 -> {
                FormFieldsMapper(
                    scope.get<FieldDataService>(null, null),
                )
            }

            8 -> {
                // Destructuring the parameter holder takes its first value as AdDetailArgs. The
                // caller must supply it when requesting the presenter, and a missing or
                // differently typed value makes resolution fail.
                val (args: AdDetailArgs) = params
                // AdType.current is evaluated once, when this presenter is built, and that value
                // is what gets passed in.
                AdDetailPresenter(
                    args,
                    scope.get<GetAdDetailUseCase>(null, null),
                    scope.get<AdDetailDependencies>(null, null),
                    scope.get<TitledKeywordsTarget>(null, null),
                    AdType.current,
                    scope.get<EventBus>(null, null),
                    scope.get<ActionHandler>(null, null),
                    fr.a_2.a(),
                    scope.get<Tracker>(null, null),
                )
            }

            9 -> {
                // As with the presenter, the first supplied parameter must be an
                // AdDetailRouteArgs.
                val (args: AdDetailRouteArgs) = params
                AdDetailLoader(
                    args,
                    scope.get<GetAdDetailUseCase>(null, null),
                    fr.a_2.a(),
                )
            }

            10 -> {
                AdFormValuesRepository(
                    scope.get<CategoryRepository>(null, null),
                    scope.get<ImagesRepository>(null, null),
                    scope.get<AdApi>(null, null),
                    scope.get<LegacyAdApi>(null, null),
                    scope.get<ReportFormatter>(null, null),
                )
            }

            11 -> {
                ValvaLixFeature(
                    FeatureFlagConfig().apply {
                        // enabled is set inside apply before the config is passed on, so it
                        // depends on the site at creation time. For example, when AdType.current
                        // equals Site.COCHES it is true, and for any other value it is false.
                        enabled = AdType.current == Site.COCHES
                    },
                    "Hero Picture",
                    true
                )
            }

            12 -> {
                UserDetailLoader(
                    scope.get<CategoryStore>(null, null),
                    scope.get<FlagStore>(null, null),
                    scope.get<LocationLambda>(null, null),
                )
            }

            else -> {
                // Reached for every index not listed above, including negative or larger numbers.
                GetAlertMatchesListInteractor(
                    scope.get<CategoryRepository>(null, null),
                    scope.get<AdConfigProvider>(null, null),
                    scope.get<CrashReporter>(null, null),
                    scope.get<FavoritesRepository>(null, null),
                )
            }
        }
}
