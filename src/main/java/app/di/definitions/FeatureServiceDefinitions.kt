/*
 * Builds objects for the Koin container, the same way as CoreServiceDefinitions. The index chosen
 * at construction selects one branch, and each call to invoke resolves that branch's collaborators
 * from the given scope. The contact, model-detail and plate-form branches also destructure
 * caller-supplied parameters in a fixed positional order. Two branches return values or API
 * proxies rather than newly wired classes. Any index outside 0 to 11 yields the alert-matches
 * loader.
 */
package app.di.definitions

import app.actions3.ActionHandler
import alerts.AdConfigProvider
import app.detail.GetAdDetailUseCase
import app.motorbike.ads.AdApi
import app.ads2.AdDetailRepository
import alertmatches.AlertMatchesLoader
import alerts.AlertMatchesSource
import cache.CacheStore
import auth.session.CategoryRepository
import auth.session.CategoryStore
import coches.net.user.detail.repositories.FlagStore
import coches.net.user.detail.repositories.LegacyUserRepository
import consents.ConsentsManager
import contact.AdFavoriteState
import contact.ContactEventHandler
import contactdata.ContactDataSource
import contactform.ContactViewModel
import detail.PlateFormArgs
import detail.PlateFormState
import app.events.FeatureFlagRunner
import filters.FilterRepository
import forms.FormMapper
import lastcall.LastCallFeatureFlag
import app.analytics.leads.ContactTracker
import location.LocationLambda
import login.LoginUseCase
import messaging.SendMessageUseCase
import modeldetail.ModelDetailViewModel
import models.ModelCounter
import models.ModelFilter
import models.ModelLoader
import models.ModelPager
import models.ModelSelection
import models.ModelSorter
import modelsearch.ModelSearchViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import products.ProductTier
import retrofit2.Retrofit
import search.SearchRepository
import searchdata.SearchDataSource
import session.SessionManager
import sessionstore.SessionStoreLambda
import tracking.Tracker
import userdetail.ListingDetailTarget
import userdetail.UserDetailUseCase
import app.tracking.UserEventBus
import users.UserDataRepository
import app.domain.models.UserSessionProvider

class FeatureServiceDefinitions(val index: Int) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? =
        when (this.index) {
            0 -> {
                // Positional destructuring: the first supplied parameter must be the String ad id
                // and the second the AdFavoriteState. Swapping them at the call site makes
                // resolution fail.
                val (adId: String, favoriteState: AdFavoriteState) = params
                // Resources come from androidApplication(), which requires the container to have
                // been started with an Android application.
                ContactViewModel(
                    adId,
                    scope.androidApplication().resources,
                    favoriteState,
                    scope.get<SendMessageUseCase>(null, null),
                    scope.get<ListingDetailTarget>(null, null),
                    scope.get<ContactDataSource>(null, null),
                    scope.get<UserSessionProvider>(null, null),
                    scope.get<GetAdDetailUseCase>(null, null),
                    scope.get<ContactEventHandler>(null, null),
                    scope.get<ContactTracker>(null, null),
                    fr.a_2.a(),
                )
            }

            1 -> {
                // This returns the label of ProductTier.PRO as the bound value, whereas
                // CoreServiceDefinitions index 2 returns its value.
                ProductTier.PRO.label
            }

            2 -> {
                SearchRepository(
                    scope.get<SearchDataSource>(null, null),
                )
            }

            3 -> {
                val legacyUserRepository = scope.get<LegacyUserRepository>(null, null)
                val categoryRepository = scope.get<CategoryRepository>(null, null)
                // Resolved from the scope but not handed to the repository
                scope.get<UserEventBus>(null, null)
                UserDataRepository(
                    legacyUserRepository,
                    categoryRepository,
                )
            }

            4 -> {
                // The caller passes three values in order: model id, name, year. The name and year
                // are typed nullable.
                val (modelId: String, modelName: String?, year: Int?) = params
                // Seven collaborators are pulled from the scope, including a ModelSearchViewModel,
                // so that type must also be resolvable here.
                ModelDetailViewModel(
                    modelId,
                    modelName,
                    year,
                    scope.get<ModelLoader>(null, null),
                    scope.get<ModelFilter>(null, null),
                    scope.get<ModelSorter>(null, null),
                    scope.get<ModelPager>(null, null),
                    scope.get<ModelCounter>(null, null),
                    scope.get<ModelSelection>(null, null),
                    scope.get<ModelSearchViewModel>(null, null),
                )
            }

            5 -> {
                SessionManager(
                    scope.get<CacheStore>(null, null),
                    scope.get<AdDetailRepository>(null, null),
                    scope.get<FilterRepository>(null, null),
                    scope.get<ConsentsManager>(null, null),
                )
            }

            6 -> {
                SessionStoreLambda(
                    scope.get<LoginUseCase>(null, null),
                )
            }

            7 -> {
                // This needs nothing from the scope or parameters, so each call simply creates a
                // fresh FormMapper.
                FormMapper()
            }

            8 -> {
                // The first supplied parameter must be a PlateFormArgs.
                val (args: PlateFormArgs) = params
                PlateFormState(
                    args,
                    scope.get<GetAdDetailUseCase>(null, null),
                    scope.get<ActionHandler>(null, null),
                    scope.get<Tracker>(null, null),
                    fr.a_2.a(),
                )
            }

            9 -> {
                // The flag key is a fixed literal passed with the runner. Editing it changes the
                // key every instance receives.
                LastCallFeatureFlag(
                    scope.get<FeatureFlagRunner>(null, null),
                    "ff_android_newvehicle_lastcall_two_dealers",
                )
            }

            10 -> {
                // Uses the Retrofit instance qualified named("APIMobile"), distinct from the
                // "NewsAPI" one used for NewsApi in CoreServiceDefinitions.
                scope.get<Retrofit>(named("APIMobile"), null).create(AdApi::class.java)
            }

            11 -> {
                // Takes the same three collaborators, in the same order, as UserDetailLoader at
                // CoreServiceDefinitions index 12.
                UserDetailUseCase(
                    scope.get<CategoryStore>(null, null),
                    scope.get<FlagStore>(null, null),
                    scope.get<LocationLambda>(null, null),
                )
            }

            else -> {
                // Reached for every index not matched above, including 12 and any out-of-range
                // value.
                AlertMatchesLoader(
                    scope.get<AdConfigProvider>(null, null),
                    scope.get<AlertMatchesSource>(null, null),
                    scope.get<CategoryRepository>(null, null),
                )
            }
        }
}
