/*
 * Runs one stored zero-argument action chosen by kind, casting function and value to the types
 * that kind needs. Kinds 0 and 1 and any unmatched kind call a stored lambda with a segment, an ad
 * or an alert id. Kind 2 toggles an ad's favorite state, and kind 3 applies a last search on the
 * home screen and tracks it. A wrong pairing of kind and types throws ClassCastException when
 * invoked.
 */
package app.account.compose

import ad.detail.AdDetailIntent
import ad.detail.AdDetailState
import ad.detail.AdDetailWithToolbarFragment
import alerts.Alert
import app.adlist.model.AdItem
import app.filter2.LastSearchesItem
import app.home.HomeFragment
import app.notifications.ActivatingNotificationsButtonClicked
import app.notifications.AlertOrigin

// Shared no-argument action; kind selects which receiver and handler are used.
class ActionInvoker(
    val kind: Int,
    val function: Any?,
    val value: Any?
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val function = this.function
        val value = this.value
        when (kind) {
            0 -> {
                (function as (SegmentedPickerModel) -> Unit).invoke(value as SegmentedPickerModel)
            }
            1 -> {
                (function as (AdItem) -> Unit).invoke(value as AdItem)
            }
            2 -> {
                val viewModel = (function as AdDetailWithToolbarFragment).viewModel
                val isFavorite = (value as AdDetailState.Loaded).isFavorite
                val intent = AdDetailIntent.ToggleFavorite(isFavorite, "Detail Topbar Ad Favorited")
                viewModel.intents.dispatch(intent)
            }
            3 -> {
                val fragment = function as HomeFragment
                fragment.viewModel.onLastSearchSelected(value as LastSearchesItem, false)
                val homeTracker = fragment.homeTracker
                // Each last-search tap also tracks a notification button event with origin
                // CREATE_ALERT_FROM_HOME.
                val event = ActivatingNotificationsButtonClicked(false, AlertOrigin.CREATE_ALERT_FROM_HOME)
                homeTracker.eventTracker.track(event)
            }
            else -> {
                val id = (value as Alert).id
                (function as (String) -> Unit).invoke(id)
            }
        }
    }
}
