package ad.detail

import app.notifications.AlertOrigin

/**
 * Updates the favorite state of the ad and tracks the change.
 */
class SetFavoriteAction(private val fragment: AdDetailFragment, private val favorite: Boolean)  : () -> Unit {

    /**
     * Unlike AddFavoriteAction, no notification permission is requested, and the change is tracked
     * as a removal.
     */
    public override fun invoke() {
        fragment.viewModel.addFavorite(favorite)
        fragment.viewModel.tracker.trackRemoveFavorite(AlertOrigin.ADD_FAVORITE_FROM_DETAIL)
    }
}
