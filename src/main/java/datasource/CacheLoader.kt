package datasource

import ads.Ad
import cache.AdCacheKeys
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function

/** Keeps a new list of the user's ads in the cache. */
class CacheLoader(private val cacheDataSource: AccountAdListCacheDataSource) : Function<List<Ad>, MaybeSource<List<Ad>>> {
    override fun apply(ads: List<Ad>): MaybeSource<List<Ad>> = Maybe.fromCallable {
        cacheDataSource.cacheProvider.adsCache.cache[AdCacheKeys.myAds] = ads
        ads
    }
}
