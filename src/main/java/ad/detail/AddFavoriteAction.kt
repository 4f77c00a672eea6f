package ad.detail

import app.notifications.AlertOrigin

/**
 * Asks for the notification permission, updates the favorite state of the ad and tracks the change.
 */
class AddFavoriteAction(private val fragment: AdDetailFragment, private val favorite: Boolean)  : () -> Unit {

    /**
     * The permission request comes before saving the favorite; both it and the tracking use the
     * same origin.
     */
    public override fun invoke() {
        fragment.requestNotificationPermission(AlertOrigin.ADD_FAVORITE_FROM_DETAIL)
        fragment.viewModel.addFavorite(favorite)
        fragment.viewModel.tracker.trackAddFavorite(AlertOrigin.ADD_FAVORITE_FROM_DETAIL)
    }
}
