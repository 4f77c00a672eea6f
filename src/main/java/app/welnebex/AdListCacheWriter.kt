/*
 * Stores a fetched ad list in the repository's ads cache under the myAds key, replacing any
 * earlier list; it is used as an RxJava success side effect.
 */
package app.welnebex

import ads.Ad
import cache.AdCacheKeys
import io.reactivex.rxjava3.functions.Consumer

/**
 * Escribe en caché el resultado de [WelneBexRepository.getAdsAndCache].
 */
class AdListCacheWriter<T>(
    private val repository: WelneBexRepository
) : Consumer<List<Ad>> {

    override fun accept(ads: List<Ad>) {
        repository.cacheDataSource.cacheProvider.adsCache.cache[AdCacheKeys.myAds] = ads
    }
}
