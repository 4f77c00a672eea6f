/*
 * Serves the account's ads by combining a remote data source, a removal endpoint and an in-memory
 * ads cache, each exposed as an RxJava stream. Network reads through getAdsAndCache write the list
 * into the cache on success, so later getCachedAds and observeAds calls see it. removeAd keeps
 * that cache in step by filtering out the removed ad. The renew and customer-care calls send the
 * session's user id and token and pass the response through a ResponseTransformer.
 */
package app.welnebex

import ads.Ad
import auth.session.Session
import cache.util.AdCacheLoader
import counts.AdCounts
import datasource.AccountAdListCacheDataSource
import datasource.AccountAdListDataSource
import datasource.CacheLoader
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import myads.MyAdsDataSource
import transformer.ResponseTransformer
import coches.net.accountAdList.model.dto.AccountAdRenewDTO
import coches.net.accountAdList.model.dto.CustomerCareContactDTO

/**
 * Main facade for accounts ads domain. It orchestrates remote/cache data ops
 * and RxJava.
 */
class WelneBexRepository(
    val remoteDataSource: AccountAdListDataSource,
    val myAdsDataSource: MyAdsDataSource,
    val cacheDataSource: AccountAdListCacheDataSource
) : WelneBexContract {

    override fun getCachedAds(): Maybe<List<Ad>> {
        // If the loader returns null, Maybe.fromCallable completes empty instead of emitting.
        return Maybe.fromCallable(AdCacheLoader(cacheDataSource.cacheProvider.adsCache))
    }

    override fun getAdsAndCache(session: Session): Single<List<Ad>> {
        // The cache is written before subscribers get the list; a failed fetch leaves the cache
        // untouched.
        return remoteDataSource.getAds(session)
            .doOnSuccess(AdListCacheWriter<List<Ad>>(this))
    }

    override fun observeAds(session: Session): Flowable<List<Ad>> {
        // concat subscribes to the network only after the cache Maybe finishes.
        // distinctUntilChanged drops the remote list when it equals the cached one, so a cached
        // [a, b] followed by a remote [a, b] emits once.
        return Flowable.concat(
            getCachedAds().toFlowable(),
            getAdsAndCache(session).toFlowable()
        ).distinctUntilChanged()
    }

    override fun contactCustomerCare(session: Session): Observable<Unit> {
        val request = CustomerCareContactDTO(
            idUser = session.userId,
            pass = session.token
        )
        return remoteDataSource.api.contactCustomerCare(request)
            .compose(ResponseTransformer<Unit>(remoteDataSource.transformerConfig.transformerSource))
    }

    override fun renewAd(adId: String, session: Session): Observable<Unit> {
        // A non-numeric adId throws NumberFormatException here, before any request is sent.
        val request = AccountAdRenewDTO(
            idUser = session.userId,
            pass = session.token,
            idAd = adId.toInt()
        )
        return remoteDataSource.api.renewAd(request)
            .compose(ResponseTransformer<Unit>(remoteDataSource.transformerConfig.transformerSource))
    }

    override fun getAdCounts(session: Session): Single<AdCounts> {
        // Any failure, whether from the fetch or from mapping, becomes all-zero counts with
        // hasError true, so this Single does not emit an error.
        return remoteDataSource.getAds(session)
            .map(AdCountsMapper)
            .onErrorReturn { AdCounts(0, 0, 0, 0, hasError = true) }
    }

    override fun removeAd(userId: String, adId: String): Completable {
        // The cache update runs only after the removal completes; if the removal fails, the cache
        // is not touched. An empty cache makes the Maybe complete without calling CacheLoader.
        return myAdsDataSource.removeAd(userId, adId)
            .concatWith(
                Maybe.fromCallable(AdCacheLoader(cacheDataSource.cacheProvider.adsCache))
                    .map { ads -> ads.filterNot { it.id.toString() == adId } }
                    .flatMap(CacheLoader(cacheDataSource))
                    .ignoreElement()
                    /**
                     * By now we just ignore failures if cache can't be updated correctly.
                     */
                    .onErrorComplete()
            )
    }

}
