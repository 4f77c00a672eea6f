package coches.net.detail

/** What makes the shown ad a favourite or not. */
interface FavoriteController {
    fun setFavorite(favorite: Boolean)
}
