/*
 * Fetches favorite ads from the web service, converts them to entities and replaces the local
 * table in a Room transaction, only logging on failure. getFavoriteAds awaits that refresh on
 * every call before returning what observeAll gives.
 */
package app.favorites

import androidx.room.withTransaction
import app.filter.state.mapSuccess
import app.filter.state.resultOrNull
import coches.net.favorites.datasources.FavoriteAdDatabase
import favorites.datasources.APIFavoriteAdsListDataSource
import favorites.datasources.FavoriteAdDao
import favorites.datasources.toEntities
import timber.log.Timber

class FavoriteAdRepository(
    val webservice: APIFavoriteAdsListDataSource,
    val favoriteAdDatabase: FavoriteAdDatabase,
    val favoriteAdDao: FavoriteAdDao,
) {

    suspend fun refreshFavoriteAds() {
        val resultOrNull = webservice.getFavoritesSuspend()
            .mapSuccess { favorites -> favorites.toEntities() }
            .resultOrNull()

        // A null result leaves the stored rows untouched.
        if (resultOrNull != null) {
            val ads = resultOrNull
            // replace the stored favorites in one transaction
            favoriteAdDatabase.withTransaction {
                favoriteAdDao.clearAll()
                favoriteAdDao.saveAll(ads)
            }
        } else {
            Timber.d("Error updating favorites")
        }

    }

    /**
     * Declared as Any; observeAll runs only after the refresh has finished.
     */
    suspend fun getFavoriteAds(): Any {
        refreshFavoriteAds()
        return favoriteAdDao.observeAll()
    }

}
