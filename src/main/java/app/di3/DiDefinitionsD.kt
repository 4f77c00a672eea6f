/*
 * Returns, as Any, the object selected by the index fixed at construction, one object per call to
 * invoke. Most branches fill each constructor parameter from a call to p1.a with that parameter's
 * class and two nulls. Index 7 instead passes ut.a_2.a("APIMobile") and then calls b on the
 * result. Indexes 4 and 9 call a constructor with no arguments, so each call yields a new object
 * with nothing taken from p1.
 */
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
import searchtracking.RecentSearchAndAlertsTracker
import stationdata.FilterMapper
import stationdata.StationDataRepository
import stations.StationsInteractor
import tracking.EventDispatcher
import visibilityproducts.VisibilityProductsHeaderObserver

/**
 * The index picks the object to build. Any index outside 0 through 11, negative ones included,
 * falls to the else branch and builds an WelneBexRepository.
 */
class DiDefinitionsD(@JvmField val index: Int) : Function2<wt.a_2, tt.a_2, Any> {

    /**
     * p2 is used only in branch 2, where it is passed on whole; every other branch ignores it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: wt.a_2, p2: tt.a_2): Any = when (index) {
        0 -> StationsInteractor(
            p1.a<StationDataRepository>(StationDataRepository::class, null, null),
            p1.a<FilterMapper>(FilterMapper::class, null, null),
        )

        1 -> ListingPresenter(
            p1.a<ListingRepository>(ListingRepository::class, null, null),
        )

        // The whole build is delegated to the ads event tracker provider of
        // SaitamaAdvertisingModule.
        2 -> SaitamaAdvertisingModule.provideAdsEventTracker(p1, p2)

        // AdsHolder is also passed to AdsRepositoryImpl in index 5, both times from p1.a with
        // identical arguments.
        3 -> ApiFavoriteAdsListDataSource(
            p1.a<FavoriteAdsRxDataSource>(FavoriteAdsRxDataSource::class, null, null),
            p1.a<AdsHolder>(AdsHolder::class, null, null),
            p1.a<CategoryStore>(CategoryStore::class, null, null),
        )

        4 -> RatingPromptManager()

        5 -> AdsRepositoryImpl(
            p1.a<FilterApi>(FilterApi::class, null, null),
            p1.a<SearchApi>(SearchApi::class, null, null),
            p1.a<AdsHolder>(AdsHolder::class, null, null),
            p1.a<ResponseMapper>(ResponseMapper::class, null, null),
        )

        6 -> {
            // The context is resolved but not handed on.
            ft.b_2.a(p1)
            // DeviceInfoProvider itself takes no arguments; only the call above touches p1.
            DeviceInfoProvider()
        }

        // This matches index 5 of DiDefinitionsA, except for the class handed to b, which here is
        // PhoneVerificationApi.
        7 -> p1.a<Et.E_2>(
            Et.E_2::class,
            ut.a_2.a("APIMobile"),
            null,
        ).b(PhoneVerificationApi::class.java)

        8 -> JalvaRioState(
            p1.a<JalvaRioDataSource>(JalvaRioDataSource::class, null, null),
        )

        9 -> CognitionMonitoring()

        10 -> VisibilityProductsHeaderObserver(
            p1.a<ProductsRepository>(ProductsRepository::class, null, null),
            p1.a<HeaderMapper>(HeaderMapper::class, null, null),
        )

        // The dispatcher is obtained before the repository, yet the constructor takes them the
        // other way round, adDetailRepository first. The order of the lines above does not decide
        // the argument positions.
        11 -> {
            val eventDispatcher = p1.a<EventDispatcher>(EventDispatcher::class, null, null)
            val adDetailRepository = p1.a<AdDetailRepository>(AdDetailRepository::class, null, null)
            RecentSearchAndAlertsTracker(adDetailRepository, eventDispatcher)
        }

        else -> WelneBexRepository(
            p1.a<WelneBexDataSource>(WelneBexDataSource::class, null, null),
            p1.a<MyAdsDataSource>(MyAdsDataSource::class, null, null),
            p1.a<WelneBexCacheDataSource>(WelneBexCacheDataSource::class, null, null),
        )
    }
}
