/*
 * Holds the favorites API, config repository and session store, and exposes fetch, add and remove
 * operations that each build a one-shot command over this instance and invoke it.
 */
package favorites.datasources

import api.FavoriteAdsApi
import auth.session.CategoryStore
import bconf.BconfRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class APIFavoriteAdsListDataSource(val api: FavoriteAdsApi,
                                   val bconfRepository: BconfRepository,
                                   val sessionRepository: CategoryStore) {
    /**
     * The commands switch to this dispatcher for their work.
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    suspend fun getFavoritesSuspend() = GetFavoritesSuspend(this)()

    suspend fun putFavoriteAdSuspend(adId: String, values: ArrayList<String>?) = PutFavoriteAdSuspend(this, adId, values)()

    suspend fun deleteFavoriteAdSuspend(adId: String) = DeleteFavoriteAdSuspend(this, adId)()
}
