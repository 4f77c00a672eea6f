/*
 * Turns an index fixed at construction into one built object, taking dependencies from the Koin
 * Scope and caller values from the ParametersHolder. Several branches assemble a small object
 * graph before returning it. Index 4 wires a parser into a new DeepLinkHandler, and index 8 builds
 * the form use cases that AdEditPresenter needs and shares instances among them. Index 1 and the
 * else branch depend on the scope's source Activity. Indexes 0 and 8 read caller values by
 * position, so callers must pass those values in that order.
 */
package app.di3

import navigation.ActivityDetailNavigator
import activityhelpers.ActivityHelper
import adedit.form.AdEditPresenter
import advertisingid.GoogleAdvertisingIdProvider
import app.actions3.CarRepository
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import com.oblera.formbuilder.repository.FieldDataRepository
import com.oblera.formbuilder.repository.FormRepository
import com.oblera.formbuilder.usecases.DoGetFormPage
import com.oblera.formbuilder.usecases.DoLoad
import com.oblera.formbuilder.usecases.DoSetFieldValue
import com.oblera.formbuilder.usecases.DoSubmit
import app.ui.composable.ConnectorDetailViewModel
import deeplinks.DeepLinkHandler
import deeplinks.DeepLinkParser
import app.analytics.events2.DispatcherHolder
import favorites.datasources.APIFavoriteAdsListDataSource as ApiFavoriteAdsListDataSource
import favorites.datasources.FavoriteResultsStore
import app.favorites.FavoriteAdsSourceImpl
import app.motorbike.ads.AdFormValuesRepository
import app.users.ImagesRepository
import org.koin.core.annotation.KoinInternalApi
import locationdata.LocationApi
import locationdata.LocationCache
import locationmapping.LocationMapper
import locationrepo.LocationRepository
import mobilityargs.ConnectorDetailArguments
import mobilityargs.InitialFilterAction
import preferences.UserPreferencesLoader
import productmappers.ProductsMapper
import products.ProductsRepository
import products.ProductsStore
import search.SearchEngineUseCase
import searchads.SearchAdsPresenter
import events.EventDispatcher
import account.user.UserAccountApi
import visibilityproducts.VisibilityProductsRecyclerObserver
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named
import org.koin.core.parameter.ParametersHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.parameter.parametersOf
import android.app.Activity
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.appcompat.app.AppCompatActivity

/**
 * The index picks the object to build. Any index outside 0 through 10, negative ones included,
 * falls to the else branch and builds an ActivityDetailNavigator.
 */
class DiDefinitionsC(@JvmField val index: Int) : Function2<Scope, ParametersHolder, Any> {

    /**
     * Only branches 0, 2 and 8 use p2; every other branch builds from the scope alone.
     */
    @OptIn(KoinInternalApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Scope, p2: ParametersHolder): Any = when (index) {
        0 -> {
            // The arguments are read by position, ConnectorDetailArguments at 0 and
            // InitialFilterAction at 1, so the caller must pass them in that order.
            val connectorDetailArguments = p2.elementAt<ConnectorDetailArguments>(0, ConnectorDetailArguments::class)
            val initialFilterAction = p2.elementAt<InitialFilterAction>(1, InitialFilterAction::class)

            ConnectorDetailViewModel(
                connectorDetailArguments,
                initialFilterAction,
                p1.get<EventDispatcher>(EventDispatcher::class, null, null),
            )
        }

        // The !! throws NullPointerException when getSource yields null, so ActivityHelper is only
        // returned from a scope that has an Activity source.
        1 -> {
            // The activity is resolved but not handed on.
            p1.getSource<Activity>()!!
            ActivityHelper(0)
        }

        2 -> SaitamaAdvertisingModule.provideAdsViewFactory(p1, p2)

        3 -> FavoriteAdsSourceImpl(
            p1.get<ApiFavoriteAdsListDataSource>(ApiFavoriteAdsListDataSource::class, null, null),
            p1.get<FavoriteResultsStore>(FavoriteResultsStore::class, null, null),
        )

        4 -> {
            // DeepLinkHandler is built with no arguments and gets its parser through the property
            // afterwards, so the handler returned already holds the scope's DeepLinkParser.
            val parser = p1.get<DeepLinkParser>(DeepLinkParser::class, null, null)
            val handler = DeepLinkHandler()
            handler.parser = parser
            handler
        }

        5 -> {
            // The scope lookups run in the order written, so a missing SearchEngineUseCase stops
            // the branch before the later lookups are tried.
            val searchEngineUseCase = p1.get<SearchEngineUseCase>(SearchEngineUseCase::class, null, null)
            val googleAdvertisingIdProvider =
                p1.get<GoogleAdvertisingIdProvider>(GoogleAdvertisingIdProvider::class, null, null)
            // Resolved but not handed on.
            p1.get<DispatcherHolder>(DispatcherHolder::class, null, null)
            AndroidSchedulers.mainThread()
            SearchAdsPresenter(searchEngineUseCase, googleAdvertisingIdProvider)
        }

        // This uses the same "APIMobile" qualifier as the VehicleHitsApi and PhoneVerificationApi
        // branches. Only the Java class passed to create differs.
        6 -> p1.get<Retrofit>(
            Retrofit::class,
            named("APIMobile"),
            null,
        ).create(UserAccountApi::class.java)

        // Retrofit.create requires CarRepository to be an interface and returns an implementation
        // of it backed by that Retrofit instance.
        7 -> p1.get<Retrofit>(
            Retrofit::class,
            named("APIMobile"),
            null,
        ).create(CarRepository::class.java)

        8 -> {
            // The vertical string from position 0 is used only as the parameter of the
            // FormRepository lookup. That lookup also needs a definition under the
            // motosnet-edition-ad qualifier.
            val vertical = p2.elementAt<String>(0, String::class)
            val qualifier = named("motosnet-edition-ad")
            val formRepository = p1.getWithParameters<FormRepository>(FormRepository::class, qualifier, parametersOf(vertical))
            val formValuesRepository = p1.get<AdFormValuesRepository>(AdFormValuesRepository::class, null, null)
            val fieldDataRepository = p1.get<FieldDataRepository>(FieldDataRepository::class, null, null)
            // DoSetFieldValue is built before DoLoad because DoLoad takes it. The same instance is
            // later passed to AdEditPresenter, so both work with one object.
            val doSetFieldValue = DoSetFieldValue(fieldDataRepository)
            val doLoad = DoLoad(formRepository, doSetFieldValue, formValuesRepository)
            // DoSubmit receives the same formValuesRepository instance as DoLoad, so loading and
            // submitting go through one repository object.
            val doSubmit = DoSubmit(formValuesRepository)
            val doGetFormPage = DoGetFormPage()

            // The last two arguments are mainThread then computation. Both are Schedulers, so
            // swapping them would still compile.
            AdEditPresenter(
                doLoad,
                doSubmit,
                doSetFieldValue,
                doGetFormPage,
                p1.get<ImagesRepository>(ImagesRepository::class, null, null),
                p1.get<UserPreferencesLoader>(UserPreferencesLoader::class, null, null),
                AndroidSchedulers.mainThread(),
                Schedulers.computation(),
            )
        }

        9 -> VisibilityProductsRecyclerObserver(
            p1.get<ProductsRepository>(ProductsRepository::class, null, null),
            p1.get<ProductsStore>(ProductsStore::class, null, null),
            p1.get<ProductsMapper>(ProductsMapper::class, null, null),
        )

        10 -> LocationRepository(
            p1.get<LocationApi>(LocationApi::class, null, null),
            p1.get<LocationCache>(LocationCache::class, null, null),
            p1.get<LocationMapper>(LocationMapper::class, null, null),
        )

        else -> {
            // The !! throws NullPointerException when the scope has no Activity source, before the
            // cast below is reached.
            val activity = p1.getSource<Activity>()!!
            // The activity is cast with as. If it is not an AppCompatActivity, this throws at runtime rather
            // than building a navigator.
            ActivityDetailNavigator(activity as AppCompatActivity)
        }
    }
}
