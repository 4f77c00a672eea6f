package hints

import app.favorites.FavoritesRepository

/** Whether to offer saving an ad as a favourite after it was shared: only when it is not one yet. */
class LocationRepository(private val favoritesRepository: FavoritesRepository) {
    suspend fun shouldShow(adId: String): Boolean = !favoritesRepository.isFavorite(adId)
}
