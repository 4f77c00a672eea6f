/*
 * Another kind-dispatched callback: invoke casts the fixed target and the argument for the branch
 * that kind selects. Kinds 0 through 7 have branches, and any other kind sets the sign-up
 * newsletter flag. A mismatched type throws ClassCastException.
 */
package app.account.link

import accountsettings.AccountSettingsViewModel

import coches.net.detail.screen.DetailScreenAction
import coches.net.detail.screen.DetailScreenCallbacks

import contact.ContactEvent
import contact.ContactFragment

import contacttracking.MoreInformationClicked

import detail.DetailEvent

import detailui.DetailFragment

import filter.FilterViewModel

import filterdata.RangeSelection

import listing.ListingScreen

import listingitems.ListingItem

import listpresenter.ListPresenter

import signupui.SignUpFragment

// Callback shared by several call sites; kind selects which action runs on target.
class SecondaryActionHandler(val target: Any, val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val self = this.target
        when (this.kind) {
            0 -> {
                val error = p1 as Throwable
                // Error handling is delegated to the view model's own handleError.
                SocialLoginViewModel.handleError(self as SocialLoginViewModel, error)
            }
            1 -> {
                val viewModel = (self as DetailFragment).viewModel
                // The ad id arrives as an Int and is sent as its decimal string; for example, 42
                // becomes "42".
                val adId = (p1 as Int).toString()
                viewModel.eventChannel.trySend(DetailEvent.OpenAd(adId))
            }
            2 -> {
                val viewModel = (self as ContactFragment).viewModel
                val action = ContactEvent.MoreInformation(p1 as String)
                // The more-information event is queued before the click is tracked.
                viewModel.eventChannel.trySend(action)
                viewModel.contactTracker.tracker.track(MoreInformationClicked)
            }
            3 -> {
                val listing = self as ListingScreen
                // Passes the screen's current item list along with the item.
                listing.tracker.trackItemInList(listing.items, p1 as ListingItem)
            }
            4 -> {
                val range = p1 as RangeSelection
                val info = (self as FilterViewModel).state
                do {
                    // Compare-and-set retry: only min and max change, both taken from the selected
                    // range.
                    val state = info.value
                } while (!info.compareAndSet(state, state.copy(min = range.min, max = range.max)))
            }
            5 -> {
                (self as ListPresenter).view.showItems(p1 as List<Any?>)
            }
            6 -> {
                val action = p1 as DetailScreenAction
                (self as DetailScreenCallbacks).handler.onAction(action)
            }
            7 -> {
                AccountSettingsViewModel.handleError(self as AccountSettingsViewModel, p1 as Throwable)
            }
            else -> {
                val valid = p1 as Boolean
                val location = self as SignUpFragment
                val state = location.viewModel.state
                // Retries until compareAndSet succeeds; only newsletter changes.
                do {
                    val info = state.value
                } while (!state.compareAndSet(info, info.copy(newsletter = valid)))
            }
        }
    }
}
