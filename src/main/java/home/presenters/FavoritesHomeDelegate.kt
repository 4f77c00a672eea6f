/*
 * Loads the signed-in user's favourites into the channel's state as micro cards and emits any
 * non-null message as an effect. A signed-out user gets an ErrorState holding NOT_LOGGED, and no
 * fetch is made.
 */
package home.presenters

import app.analytics.events3.AlertsViewModel
import app.cards.MicroCardModel
import app.domain.models.LoggedUserAgent
import app.presentation.EventChannel
import favorites.interactors.GetFavoritesUseCase
import tagged.TaggedValue

/**
 * The signed-in user's favorite ads; fails with "user not logged" when nobody is signed in.
 */
class FavoritesHomeDelegate(
    private val getFavorites: GetFavoritesUseCase,
    private val loggedUserAgent: LoggedUserAgent,
    val tracker: AlertsViewModel,
) : EventChannel<TaggedValue<FavoritesHome>, Any>(
    initial = TaggedValue.Loading(null, null),
) {
    override suspend fun onLoad() {
        if (!loggedUserAgent.isLogged()) {
            updateState { TaggedValue.ErrorState(UserListDelegate.NOT_LOGGED, 0) }
            return
        }
        // Each favourite becomes a card of its id, title, price text and year. A year above 0 is
        // shown as text, so 2019 gives "2019", while 0 gives null and the card has no year.
        val favorites = getFavorites().map { item ->
            MicroCardModel(item.id, item.ad.title, item.ad.priceText, item.ad.year.takeIf { it > 0 }?.toString())
        }
        updateState { TaggedValue.Success(FavoritesHome(favorites), null) }
    }

    override fun send(message: Any?) {
        if (message != null) emitEffect(message)
    }
}

/**
 * The cards of the favorites block.
 */
data class FavoritesHome(val favorites: List<MicroCardModel>) {
    /**
     * ads is another name for favorites and returns the same list.
     */
    val ads: List<MicroCardModel> get() = favorites
}
