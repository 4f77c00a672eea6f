/*
 * Loads recommendations for one ad: after awaiting bconf, it requests recommendations by ad id
 * and, through mapSuccess, turns each item into a Recommendation with the response metadata and a
 * one-based position, so the first item gets position 1.
 */
package app.misc

import bconf.BconfRepository
import app.filter.state.mapSuccess
import recommendations.RecommenderDatasource
import kotlinx.coroutines.rx3.await
import app.adlist.toAd
import recommendation.Recommendation

internal class ConfigFetcher(
    val datasource: RecommenderDatasource,
    val bconfRepository: BconfRepository,
) {
    /**
     * The bconf fetch is awaited first because each recommended ad is built with it.
     */
    suspend fun fetchConfig(adId: String) = bconfRepository.getBconf().await()
        .let { bconf -> datasource.getRecommendationsByAd(adId).mapSuccess { response ->
            response.items.mapIndexed { i, it ->
                Recommendation(it.toAd(bconf, false), response.metadata.id, response.metadata.description, response.metadata.params?.traceId, i + 1)
            }
        } }
}
