/*
 * Navigation result for favorites: stay put, or open a conversation for a user and ad.
 */
package favorites.viewmodel

import app.model.LoggedUser
import model.AdDetail

sealed class FavoriteNavigation {
    object NoNavigation : FavoriteNavigation()

    data class NavigateToConversation(
        val user: LoggedUser,
        val ad: AdDetail,
    ) : FavoriteNavigation()
}
