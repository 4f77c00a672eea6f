package cache.util

import ads.Ad
import cache.AdCacheKeys
import datasource.AccountAdListCacheDataSource
import java.util.concurrent.Callable

/** The user's ads in the cache; null when none was kept. */
class AdCacheLoader(private val cache: AccountAdListCacheDataSource.AdsCache) : Callable<List<Ad>?> {
    override fun call(): List<Ad>? = cache.cache[AdCacheKeys.myAds]
}
