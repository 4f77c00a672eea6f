package app.misc

import bconf.BconfRepository
import app.filter.state.mapSuccess
import recommendations.RecommenderDatasource
import kotlinx.coroutines.rx3.await

internal class ConfigFetcher(
    val datasource: RecommenderDatasource,
    val bconfRepository: BconfRepository,
) {
    /**
     * The bconf fetch is awaited first because case 0 needs it to build each ad.
     */
    suspend fun fetchConfig(adId: String) = bconfRepository.getBconf().await()
        .let { bconf -> datasource.getRecommendationsByAd(adId).mapSuccess(UiActionHandler(bconf, 0)) }
}
