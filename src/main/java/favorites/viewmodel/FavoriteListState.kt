package favorites.viewmodel

import app.adlist.model.AdItem
import domain.FavoriteAdItem
import recommendation.Recommendation

/**
 * What the favorites screen shows: nothing yet, an empty list (with or without a signed-in user),
 * or the favorite ads.
 */
sealed class FavoriteListState {
    object Initial : FavoriteListState()

    data class NoFavorites(val isLoggedIn: Boolean) : FavoriteListState()

    /**
     * favorites are the rows as shown; adItems the same rows before the contact options were set,
     * and adDetails the favorites as loaded.
     */
    data class Loaded(
        val favorites: List<AdItem>,
        val recommendations: List<Recommendation>,
        val comparatorIds: List<String>,
        val adItems: List<AdItem>,
        val adDetails: List<FavoriteAdItem>,
    ) : FavoriteListState()
}

/**
 * Sent when removing a favorite failed.
 */
object RemoveFavoriteErrorEvent
