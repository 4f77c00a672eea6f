/*
 * Builds one dependency per call. The index given at construction picks a branch of invoke, and
 * that branch resolves its collaborators from the Scope by class, reads positional call-time
 * values from the ParametersHolder where it needs them, and returns the new object as Any. The
 * Scope is the only state the branches share, and nothing is stored between calls. The caller must
 * know which type a given index yields and cast the result back to it. Indexes 0 to 15 each map to
 * one type, and every other index, negative ones included, falls to the else branch, which yields
 * a MobileApi.
 */
package app.di3

import http.Retrofit
import api.ApiService
import location.LocationRepository
import definitions.ParamsFactory
import definitions.DiQualifierFactory
import talrador.TalraDorInfo
import vehicle.VehicleSpecs
import app.station.SearchLocationUseCase
import app.callback.ItemProvider
import app.callback.FilterProvider
import session.PreferencesStore
import session.SessionManager
import qualifier.QualifierFactory
import url.FormBuilderUrlProvider
import converter.ResultConverterFactory
import app.network2.RequestChainInterceptor
import platform.AndroidContextProvider
import storage.KeyValueStore
import keyvalue.KeyValueRepository
import cache.CacheStore
import app.ads2.AdDetailRepository
import filters.FilterRepository
import consents.ConsentsManager
import events.EventDispatcher
import app.form.kit.AlbumItem
import appraisal.TalraDorViewModel
import offerdata.InstantOfferRepository
import account.user.UserAccountApi
import auth.session.CategoryStore
import usersession.UserSessionRepository
import category.CategoryInteractor
import category.CategoryRepository
import categoryui.CategoryViewModel
import recommendations.AdRecommendationMapper
import search.SearchStorage
import searchcache.SearchCache
import functions.FunctionProvider
import app.user.session.AlertPreference
import mobileapi.MobileApi
import schedulers.AndroidSchedulers
import activities.ActivityProvider
import ad.detail.ui.FinanceInformationCoordinator
import ad.detail.ui.SimilarAdsParams
import app.detail.GetAdDetailUseCase
import adedit.form.AdEditPresenter
import ad.analytics.CalvoViaModalDependencies
import app.users.ImagesRepository
import monitoring.CognitionMonitoring
import parameters.ParametersHolder
import parameters.CarfaxCardBinder
import injection.Scope
import coches.net.detail.screen.SimilarAdsScreen
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import config.RetrofitConfigurator
import service.ServiceConfigLambda

// Dependency definition factory; index selects which dependency is built.
class ModuleDefinitionsFirst(val index: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each scope.get result goes through an as cast, so if the Scope hands back an object of
     * another type, this throws a ClassCastException here rather than later in the object that
     * uses it.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        when (index) {
            0 -> {
                // The second argument of scope.get is the qualifier slot, as branch 3 shows by
                // passing a named qualifier there, so null asks for the unqualified
                // LocationRepository binding.
                val locationRepository = scope.get(LocationRepository::class, null, null) as LocationRepository
                return SearchLocationUseCase(locationRepository)
            }
            1 -> {
                val itemProvider = scope.get(ItemProvider::class, null, null) as ItemProvider
                val filterProvider = scope.get(FilterProvider::class, null, null) as FilterProvider
                return PreferencesStore(itemProvider, filterProvider)
            }
            2 -> {
                // Construction is handed entirely to SaitamaAdvertisingModule.j with the same
                // scope and parameters, and its result is returned unchanged.
                return SaitamaAdvertisingModule.j(scope, parametersHolder)
            }
            3 -> {
                val builder = Retrofit.Builder()
                // The base URL comes from the FormBuilderUrlProvider registered under the name
                // apiUrl, not from the unqualified binding.
                val apiUrlQualifier = QualifierFactory.named("apiUrl")
                builder.baseUrl(scope.get(FormBuilderUrlProvider::class, apiUrlQualifier, null) as FormBuilderUrlProvider)
                // Further builder setup goes to RetrofitConfigurator, with a ServiceConfigLambda
                // made from this scope and 0. The converter factory is added after that step, and
                // build runs only once both are done.
                RetrofitConfigurator.configure(builder, ServiceConfigLambda(scope, 0))
                builder.addConverterFactory(ResultConverterFactory.create())
                val retrofit = builder.build()
                // A new builder and Retrofit are made on every call to this branch, and the
                // returned ApiService is created from that fresh instance.
                return retrofit.create(ApiService::class.java) as ApiService
            }
            4 -> {
                // The value returned by androidContext is not used, and the interceptor is built
                // with no arguments.
                AndroidContextProvider.androidContext(scope)
                return RequestChainInterceptor()
            }
            5 -> {
                val keyValueStore = scope.get(KeyValueStore::class, null, null) as KeyValueStore
                return KeyValueRepository(keyValueStore)
            }
            6 -> {
                // Parameters are read by position: 0 is TalraDorInfo, 1 a String, 2
                // VehicleSpecs. Callers must pass them in that order, since a value of another
                // type at a position fails its cast.
                val params = parametersHolder.elementAt(0, ParamsFactory.classOf(scope, "\$this\$viewModel", parametersHolder, "<destruct>", TalraDorInfo::class.java)) as TalraDorInfo
                val params2 = parametersHolder.elementAt(1, String::class) as String
                val params3 = parametersHolder.elementAt(2, VehicleSpecs::class) as VehicleSpecs
                // The variable name differs from the type, but both the lookup and the value
                // passed on are an InstantOfferRepository.
                val talraDorRepository = scope.get(InstantOfferRepository::class, null, null) as InstantOfferRepository
                val eventDispatcher = scope.get(EventDispatcher::class, null, null) as EventDispatcher
                val albumItem = scope.get(AlbumItem::class, null, null) as AlbumItem
                return TalraDorViewModel(params, params2, params3, talraDorRepository, eventDispatcher, albumItem)
            }
            7 -> {
                val cacheStore = scope.get(CacheStore::class, null, null) as CacheStore
                val adDetailRepository = scope.get(AdDetailRepository::class, null, null) as AdDetailRepository
                val filterRepository = scope.get(FilterRepository::class, null, null) as FilterRepository
                val consentsManager = scope.get(ConsentsManager::class, null, null) as ConsentsManager
                return SessionManager(cacheStore, adDetailRepository, filterRepository, consentsManager)
            }
            8 -> {
                // As in branch 4, the value returned by the provider call is dropped, and the
                // coordinator takes no arguments.
                ActivityProvider.activity(scope)
                return FinanceInformationCoordinator()
            }
            9 -> {
                // Position 0 must hold a SimilarAdsParams despite the variable name. The
                // presenter's scheduler comes from AndroidSchedulers.mainThread, not from the
                // scope.
                val adId = parametersHolder.elementAt(0, ParamsFactory.classOf(scope, "\$this\$factory", parametersHolder, "<destruct>", SimilarAdsParams::class.java)) as SimilarAdsParams
                val uc = scope.get(GetAdDetailUseCase::class, null, null) as GetAdDetailUseCase
                val eventDispatcher = scope.get(EventDispatcher::class, null, null) as EventDispatcher
                val mainScheduler = AndroidSchedulers.mainThread()
                return SimilarAdsScreen.Presenter(adId, uc, eventDispatcher, mainScheduler)
            }
            10 -> {
                // The single positional parameter must be a String. It does not reach the result
                // directly and is only forwarded to the AdEditPresenter lookup below.
                val q = parametersHolder.elementAt(0, ParamsFactory.classOf(scope, "\$this\$factory", parametersHolder, "<destruct>", String::class.java)) as String
                val eventDispatcher = scope.get(EventDispatcher::class, null, null) as EventDispatcher
                val imagesRepository = scope.get(ImagesRepository::class, null, null) as ImagesRepository
                val cognitionMonitoring = scope.get(CognitionMonitoring::class, null, null) as CognitionMonitoring
                val presenterClass = AdEditPresenter::class
                val connection = CarfaxCardBinder.parametersOf(q)
                // The presenter is resolved through getWithParameters with q wrapped by
                // CarfaxCardBinder.parametersOf, so its own definition receives that string as its
                // parameters. It is resolved after the three plain lookups.
                val presenter = scope.getWithParameters(presenterClass, connection, null) as AdEditPresenter
                return CalvoViaModalDependencies(eventDispatcher, imagesRepository, cognitionMonitoring, presenter)
            }
            11 -> {
                val categoryStore = scope.get(CategoryStore::class, null, null) as CategoryStore
                val userAccountApi = scope.get(UserAccountApi::class, null, null) as UserAccountApi
                return UserSessionRepository(categoryStore, userAccountApi)
            }
            12 -> {
                val categoryInteractor = scope.get(CategoryInteractor::class, null, null) as CategoryInteractor
                val categoryRepository = scope.get(CategoryRepository::class, null, null) as CategoryRepository
                val eventDispatcher = scope.get(EventDispatcher::class, null, null) as EventDispatcher
                return CategoryViewModel(categoryInteractor, categoryRepository, eventDispatcher)
            }
            13 -> {
                return AdRecommendationMapper()
            }
            14 -> {
                val searchStorage = scope.get(SearchStorage::class, null, null) as SearchStorage
                return SearchCache(searchStorage)
            }
            15 -> {
                // The FunctionProvider binding is cast to Function1<Any?, Any?>. Generic types are
                // erased at runtime, so only the Function1 part is checked here, and an argument
                // of the wrong type would surface only when the function is invoked.
                val function = scope.get(FunctionProvider::class, null, null) as Function1<Any?, Any?>
                return AlertPreference(function)
            }
            else -> {
                // The Retrofit used here is looked up under a qualifier built with the name
                // APIMobile rather than built by hand as in branch 3, and a MobileApi is created
                // from it on every call.
                val it = DiQualifierFactory.qualifierOf(scope, "\$this\$single", parametersHolder, "it", "APIMobile")
                return ((scope.get(Retrofit::class, it, null) as Retrofit).create(MobileApi::class.java) as MobileApi)
            }
        }
    }
}
