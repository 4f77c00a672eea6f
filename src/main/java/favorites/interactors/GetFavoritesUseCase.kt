package favorites.interactors

import app.favorites.FavoritesRepository
import app.filter.state.Deferred
import domain.FavoriteAdItem
import favorites.datasources.APIFavoriteAdsListDataSource

/**
 * Loads the favorite ads of the user and keeps the stored favorite ids in step with them. A failed
 * load gives an empty list.
 */
class GetFavoritesUseCase(
    private val api: APIFavoriteAdsListDataSource,
    val repository: FavoritesRepository,
) {
    suspend operator fun invoke(): List<FavoriteAdItem> =
        when (val result = api.getFavoritesSuspend()) {
            is Deferred.Success -> result.value.also { favorites ->
                repository.setFavoriteIds(favorites.map { it.ad.id })
            }
            is Deferred.Failure -> emptyList()
        }
}
