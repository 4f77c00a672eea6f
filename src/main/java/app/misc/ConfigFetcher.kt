package app.misc

import bconf.BconfRepository
import app.filter.state.map
import recommendations.RecommenderDatasource
import kotlinx.coroutines.rx2.await

internal class ConfigFetcher(
    val datasource: RecommenderDatasource,
    val bconfRepository: BconfRepository,
) {
    /**
     * The bconf fetch is awaited first because case 0 needs it to build each ad.
     */
    suspend fun fetchConfig(adId: String) = bconfRepository.fetchBconf().await()
        .let { bconf -> datasource.getRecommendationsByAdAsync(adId).map(UiActionHandler(bconf, 0)) }
}
