/*
 * Declares the favorite ads contract: a stream of favorite ids, a suspending fetch of full
 * favorite items that fails with a ContactOrigin error, and add and remove calls.
 */
package app.favorites

import app.filter.state.Deferred
import domain.FavoriteAdItem
import favorites.datasources.ContactOrigin
import kotlinx.coroutines.flow.Flow

/**
 * Favorite ad ids. isFavorite and setFavoriteIds return directly; the other calls suspend.
 */
interface FavoritesRepository {
    fun favoritesFlow(): Flow<List<String>>

    suspend fun getFavorites(): Deferred<List<FavoriteAdItem>, ContactOrigin>

    fun isFavorite(adId: String): Boolean

    /**
     * carAlertsConfig may be null, and the result's value and error types are left open, so
     * callers can only tell success from failure.
     */
    suspend fun putFavorite(adId: String, carAlertsConfig: ArrayList<String>?): Deferred<*, *>

    suspend fun removeFavorite(adId: String): Deferred<*, *>

    fun setFavoriteIds(favIds: List<String>)
}
