/*
 * Reads the stored favourites as a flow, and saves or clears them with suspending calls.
 */
package favorites.datasources

import kotlinx.coroutines.flow.Flow

interface FavoriteAdDao {
    fun observeAll(): Flow<List<FavoriteItem>>

    suspend fun saveAll(favoriteItems: List<FavoriteItem>)

    suspend fun clearAll()
}
