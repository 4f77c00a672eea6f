package favorites.interactors

import app.favorites.FavoritesRepository
import app.filter.state.Deferred

/**
 * Saves an ad as a favorite; values are the alert options chosen with it (null when none were
 * asked).
 */
class AddFavoriteUseCase(
    val favoritesRepository: FavoritesRepository,
) {
    suspend operator fun invoke(adId: String, values: List<String>?): Deferred<*, *> =
        favoritesRepository.putFavorite(adId, values?.let { ArrayList(it) })

    suspend fun invokeDeferred(adId: String, values: List<String>?): Deferred<*, *> = invoke(adId, values)
}
