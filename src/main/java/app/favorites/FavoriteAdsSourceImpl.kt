/*
 * Implements FavoritesRepository over the API data source and the FavoriteResultsStore cache. Each
 * put, get or remove calls the API first and, only on success, rewrites the cached ids and
 * publishes them through favoriteIdsFlow via setFavoriteIds. isFavorite reads the cache, not the
 * flow, and the flow starts from the cache contents at construction.
 */
package app.favorites

import app.filter.state.Deferred
import app.filter.state.doOnSuccess
import domain.FavoriteAdItem
import favorites.datasources.APIFavoriteAdsListDataSource
import favorites.datasources.ContactOrigin
import favorites.datasources.FavoriteResultsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FavoriteAdsSourceImpl(
    val apiDataSource: APIFavoriteAdsListDataSource,
    val cache: FavoriteResultsStore,
) : FavoritesRepository {

    val favoriteIdsFlow: MutableStateFlow<List<String>> = MutableStateFlow(cache.getResults())

    override fun isFavorite(adId: String): Boolean = cache.getResults().contains(adId)

    override fun favoritesFlow(): StateFlow<List<String>> = favoriteIdsFlow

    override suspend fun putFavorite(adId: String, carAlertsConfig: ArrayList<String>?): Deferred<*, *> {
        val result = apiDataSource.putFavoriteAdSuspend(adId, carAlertsConfig)
        // List plus appends even if adId is already present.
        result.doOnSuccess { setFavoriteIds(cache.getResults() + adId) }
        return result
    }

    override suspend fun getFavorites(): Deferred<List<FavoriteAdItem>, ContactOrigin> {
        val result = apiDataSource.getFavoritesSuspend()
        // The server list replaces the cached ids entirely, so ads A and B yield [A, B].
        result.doOnSuccess { favorites -> setFavoriteIds(favorites.map { it.ad.id }) }
        return result
    }

    override suspend fun removeFavorite(adId: String): Deferred<*, *> {
        val result = apiDataSource.deleteFavoriteAdSuspend(adId)
        // List minus drops only the first occurrence of adId.
        result.doOnSuccess { setFavoriteIds(cache.getResults() - adId) }
        return result
    }

    override fun setFavoriteIds(favIds: List<String>) {
        // The cache is written before the flow, so isFavorite can see new ids before collectors
        // do.
        cache.setResults(favIds)
        // Retries compareAndSet until the flow holds favIds.
        do {
            val oldIds = favoriteIdsFlow.value
            val newIds = favIds
        } while (!favoriteIdsFlow.compareAndSet(oldIds, newIds))
    }

}
