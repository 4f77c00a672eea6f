package app.detail

import app.favorites.FavoritesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** Whether an ad is among the user's favourites, now and each time the favourites change. */
class GetAdFavoriteUseCase(private val favoritesRepository: FavoritesRepository) {
    operator fun invoke(adId: String): Flow<Boolean> =
        favoritesRepository.favoritesFlow().map { adId in it }.distinctUntilChanged()

    /** Whether the ad is a favourite right now. */
    fun execute(adId: String): Boolean = favoritesRepository.isFavorite(adId)
}
