/*
 * Keeps search results in memory so that a repeated search can be rebuilt without a request. One
 * map holds the accumulated ad IDs, total and page for each search key, and the other holds the
 * ads themselves by ID. Both are ConcurrentHashMaps, so several threads may read and write them.
 */
package app.adlist

import app.filter.state.Ad2
import app.form.model.AdSearch
import app.playback.SearchResultsCombiner
import bconf.BconfRepository
import java.util.concurrent.ConcurrentHashMap

class AdResultCache(
    private val bconfRepository: BconfRepository,
) {
    private val resultIdsByQuery = ConcurrentHashMap<AdSearch, TitledKeywordsTarget>()
    private val adsById = ConcurrentHashMap<String, Ad2>()

    fun cacheResult(search: AdSearch, result: SearchResult) {
        val key = toKey(search)
        val currentPageResults = result.ads.map { it.id }.toSet()
        // Later pages add to the IDs stored for the query, and page 1 starts fresh. For example,
        // page 1 {a,b} followed by page 2 {c} stores {a,b,c}.
        val targetId = if (result.page > 1) {
            resultIdsByQuery[toKey(key)]?.ids
        } else emptySet()
        val allResults = targetId?.plus(currentPageResults) ?: currentPageResults
        resultIdsByQuery[key] = TitledKeywordsTarget(allResults, result.total, result.page)
        result.ads.forEach {
            val ad = adsById[it.id]
            // An ad already marked sold stays sold: a fresh copy that is not sold takes over the
            // cached isSold.
            val adWithLikes = if (ad == null || it.isSold) it else it.copy(isSold = ad.isSold)
            adsById[adWithLikes.id] = adWithLikes
        }
    }

    fun getCachedResult(search: AdSearch): gr.g_2<SearchResult> {
        val cachedIds = resultIdsByQuery[toKey(search)] ?: return qr.f_2.a as gr.g_2<SearchResult>
        val cache = cachedIds.ids.map {
            // This throws if an ID has no stored ad. cacheResult stores an ad for every ID it
            // records.
            adsById[it]!!
        }
        return gr.g_2.k(
            bconfRepository.load().m(),
            gr.g_2.e(cache),
            SearchResultsCombiner(search, cachedIds)
        )
    }
}
