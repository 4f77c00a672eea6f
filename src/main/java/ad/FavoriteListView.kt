package ad

import domain.FavoriteAdItem
import loadresult.RecommendedAd

/** The favourites list: the ads, the recommendations under them and the comparator's counter. */
interface FavoriteListView {
    fun showEmpty(isLoggedIn: Boolean)
    fun showFavorites(favorites: List<FavoriteAdItem>, recommendations: List<RecommendedAd>)
    fun removeFavorite(id: Int)
    fun setAdIds(ids: List<String>)
    fun showSingle()
    fun showCount(count: Int)
    fun hideCounter()
    fun showError()
}

/** The favourite ads paged one by one. */
interface FavoritesView {
    fun showFavorites(favorites: List<FavoriteAdItem>)
    fun showError()
}
