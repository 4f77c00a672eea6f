/*
 * Removes a favourite through FavoritesRepository; remove just calls invoke and returns the same
 * Deferred result.
 */
package favorites.interactors

import app.favorites.FavoritesRepository
import app.filter.state.Deferred

/**
 * Removes an ad from the favorites.
 */
class ChatMessageRepository(
    val repository: FavoritesRepository,
) {
    suspend operator fun invoke(adId: String): Deferred<*, *> = repository.removeFavorite(adId)

    suspend fun remove(adId: String): Deferred<*, *> = invoke(adId)
}
