package favorites.interactors

import app.favorites.FavoritesRepository

/**
 * Whether an ad is among the user's favorites.
 */
class IsFavoriteUseCase(
    private val favoritesRepository: FavoritesRepository,
) {
    operator fun invoke(adId: String): Boolean = favoritesRepository.isFavorite(adId)
}
