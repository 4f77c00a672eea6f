package app.favorites

import androidx.room.withTransaction
import coches.net.favorites.datasources.FavoriteAdDatabase
import favorites.datasources.ApiFavoriteAdsListDataSource
import favorites.datasources.FavoriteAdDao
import results.mapSuccess
import results.resultOrNull

class FavoriteAdRepository(
    val webservice: ApiFavoriteAdsListDataSource,
    val favoriteAdDatabase: FavoriteAdDatabase,
    val favoriteAdDao: FavoriteAdDao,
) {

    suspend fun refreshFavoriteAds() {
        val resultOrNull = webservice.getFavoritesSuspend()
            .mapSuccess { favorites -> favorites.toEntities() }
            .resultOrNull()

        // On failure the stored favorites are left as they were and only a log line is written.
        if (resultOrNull != null) {
            val ads = resultOrNull
            // replace the stored favorites in one transaction
            favoriteAdDatabase.withTransaction {
                // Delete and insert share one transaction, so a failed insert rolls back the
                // delete.
                favoriteAdDao.deleteAll()
                favoriteAdDao.insertAll(ads)
            }
        } else {
            Jt.a_2.a.d("Error updating favorites")
        }

    }

    suspend fun getFavoriteAds(): Any {
        // Refresh errors are not passed on; the stored rows are returned either way.
        refreshFavoriteAds()
        return favoriteAdDao.getAll()
    }

}
