/*
 * Loads recommendations based on the ad viewed most recently. It reads all last viewed ads and
 * picks the newest by date. It then asks the datasource for recommendations for that ad's id and
 * converts each item with the current bconf. A failed or empty read, or a response that is not a
 * success, gives Empty.
 */
package itemrecommendations

import adlist.ui.AdsListState
import app.adlist.toAd
import app.filter.state.Deferred
import app.search2.LastViewedDao
import bconf.BconfRepository
import kotlinx.coroutines.rx3.await
import recommendation.Recommendation
import recommendations.RecommenderDatasource

/**
 * Ads recommended from the ad the user viewed last, shown in the list next to the results.
 */
class LoadItemBasedRecommendations internal constructor(
    private val lastViewedDao: LastViewedDao,
    private val datasource: RecommenderDatasource,
    private val bconfRepository: BconfRepository,
) {
    suspend fun load(): AdsListState {
        // runCatching turns a failing read into null, so a read error and an empty list both lead
        // to Empty.
        val lastViewed = runCatching { lastViewedDao.findAll().await() }.getOrNull()
            ?.maxByOrNull { it.date } ?: return AdsListState.Empty
        val response = datasource.getRecommendationsByAd(lastViewed.id)
        if (response !is Deferred.Success) return AdsListState.Empty
        val bconf = bconfRepository.getBconf().await()
        // Positions are one-based (the first item gets 1), and every item shares the response's
        // metadata.
        val recommendations = response.value.items.mapIndexed { index, item ->
            Recommendation(
                ad = item.toAd(bconf, false),
                id = response.value.metadata.id,
                description = response.value.metadata.description,
                traceId = response.value.metadata.params?.traceId,
                position = index + 1,
            )
        }
        return AdsListState.ItemRelatedRecommendations(recommendations, lastViewed.id)
    }
}
