package app.di3

import app.welnebex.WelneBexRepository
import accountadlistdata.WelneBexCacheDataSource
import accountadlistdata.WelneBexDataSource
import app.ads2.AdDetailRepository
import adsholder.AdsHolder
import app.adlist.data.AdsRepositoryImpl
import auth.session.CategoryStore
import cognition.CognitionMonitoring
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import deviceinfo.DeviceInfoProvider
import favorites.datasources.ApiFavoriteAdsListDataSource
import favoriterx.FavoriteAdsRxDataSource
import app.navigation.FilterApi
import headermappers.HeaderMapper
import kotlin.jvm.functions.Function2
import lastcall.database.JalvaRioDataSource
import jalvario.JalvaRioState
import listing.ListingRepository
import listingpresenter.ListingPresenter
import myads.MyAdsDataSource
import app.payments.PhoneVerificationApi
import products.ProductsRepository
import ratingprompt.RatingPromptManager
import responsemapping.ResponseMapper
import search.api.SearchApi
import tracking.RecentSearchAndAlertsTracker
import stationdata.FilterMapper
import stationdata.StationDataRepository
import stations.StationsInteractor
import events.EventDispatcher
import visibilityproducts.VisibilityProductsHeaderObserver
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named
import org.koin.core.parameter.ParametersHolder

/**
 * The index picks the object to build. Any index outside 0 through 11, negative ones included,
 * falls to the else branch and builds an WelneBexRepository.
 */
class DiDefinitionsD(@JvmField val index: Int) : Function2<Scope, ParametersHolder, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Scope, p2: ParametersHolder): Any = when (index) {
        0 -> StationsInteractor(
            p1.get<StationDataRepository>(StationDataRepository::class, null, null),
            p1.get<FilterMapper>(FilterMapper::class, null, null),
        )

        1 -> ListingPresenter(
            p1.get<ListingRepository>(ListingRepository::class, null, null),
        )

        2 -> SaitamaAdvertisingModule.provideAdsEventTracker(p1, p2)

        // The AdsHolder is looked up here and again in branch 5, both without a qualifier or
        // parameters.
        3 -> ApiFavoriteAdsListDataSource(
            p1.get<FavoriteAdsRxDataSource>(FavoriteAdsRxDataSource::class, null, null),
            p1.get<AdsHolder>(AdsHolder::class, null, null),
            p1.get<CategoryStore>(CategoryStore::class, null, null),
        )

        4 -> RatingPromptManager()

        5 -> AdsRepositoryImpl(
            p1.get<FilterApi>(FilterApi::class, null, null),
            p1.get<SearchApi>(SearchApi::class, null, null),
            p1.get<AdsHolder>(AdsHolder::class, null, null),
            p1.get<ResponseMapper>(ResponseMapper::class, null, null),
        )

        6 -> {
            // The context is resolved but not handed on.
            p1.androidApplication()
            DeviceInfoProvider()
        }

        // This fetches the Retrofit under the "APIMobile" qualifier, the same one the other API
        // branches use, and returns what b gives for PhoneVerificationApi.
        7 -> p1.get<Retrofit>(
            Retrofit::class,
            named("APIMobile"),
            null,
        ).create(PhoneVerificationApi::class.java)

        8 -> JalvaRioState(
            p1.get<JalvaRioDataSource>(JalvaRioDataSource::class, null, null),
        )

        9 -> CognitionMonitoring()

        10 -> VisibilityProductsHeaderObserver(
            p1.get<ProductsRepository>(ProductsRepository::class, null, null),
            p1.get<HeaderMapper>(HeaderMapper::class, null, null),
        )

        11 -> {
            // The dispatcher is resolved before the repository but passed second. The constructor
            // takes the repository first.
            val eventDispatcher = p1.get<EventDispatcher>(EventDispatcher::class, null, null)
            val adDetailRepository = p1.get<AdDetailRepository>(AdDetailRepository::class, null, null)
            RecentSearchAndAlertsTracker(adDetailRepository, eventDispatcher)
        }

        else -> WelneBexRepository(
            p1.get<WelneBexDataSource>(WelneBexDataSource::class, null, null),
            p1.get<MyAdsDataSource>(MyAdsDataSource::class, null, null),
            p1.get<WelneBexCacheDataSource>(WelneBexCacheDataSource::class, null, null),
        )
    }
}
