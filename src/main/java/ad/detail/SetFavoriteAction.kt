package ad.detail

import app.notifications.AlertOrigin

/**
 * Updates the favorite state of the ad and tracks the change.
 */
class SetFavoriteAction(private val viewModel: AdDetailFragment, private val favorite: Boolean)  : () -> Unit {

    /**
     * Unlike AddFavoriteAction, no notification permission is requested, and the change is tracked
     * as a removal.
     */
    public override fun invoke() {
        viewModel.viewModel.addFavorite(favorite)
        viewModel.viewModel.tracker.trackRemoveFavorite(AlertOrigin.ADD_FAVORITE_FROM_DETAIL)
    }
}
