package datasource

import ads.Ad

/** The user's ads as last loaded, kept in memory by key. */
class AccountAdListCacheDataSource {

    class AdsCache {
        val cache: MutableMap<String, List<Ad>> = mutableMapOf()
    }

    class CacheProvider {
        val adsCache = AdsCache()
    }

    val cacheProvider = CacheProvider()
}
