package favoriteids

import app.favorites.FavoritesRepository
import io.reactivex.Observable
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable

/** The ids of the user's favourite ads, as they change. */
class FavoriteIdsRepository(private val favoritesRepository: FavoritesRepository) {
    fun observeFavoriteIds(): Observable<Set<String>> = favoritesRepository.favoritesFlow().map { it.toSet() }.asObservable()
}
