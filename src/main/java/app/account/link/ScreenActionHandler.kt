/*
 * Uses the same kind-dispatch pattern as LinkAccountsHandler2: the target and kind are fixed at
 * construction, and invoke casts both target and argument for the chosen branch. Kinds 0 through
 * 11 have branches, and any other kind updates the sign-up consents flag. Some branches ignore the
 * argument after its cast. Kind 8 returns its result by writing into an IntRef that the caller
 * keeps.
 */
package app.account.link

import accountsettings.AccountSettingsRefresh
import accountsettings.AccountSettingsViewModel

import accounttracking.AccountScreenEvent

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.viewModelScope

import calculator.CalculatorResultState
import calculator.CalculatorResultViewModel

import calculatortracking.TermInformationEvent

import coches.net.detail.screen.CalculatorScreen

import contact.ContactEvent
import contact.ContactFragment

import detail.DetailEvent

import detailtracking.TermsFeeClicked

import detailui.DetailFragment

import favorites.Favorite

import favoritesui.FavoritesController

import financing.TermsFeeModel

import handlers.HostHandler

import host.ContentHost

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import listing.ListingScreen

import listingitems.ListingItem

import mainui.MainNavigator

import navigation.Destination

import savedadsevents.SavedAdsUpdate

import session.LoggedUser

import signupui.SignUpFragment

import tracking.TrackingEvent

// Callback shared by several call sites; kind selects which action runs on target.
class ScreenActionHandler(val target: Any, val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val self = this.target
        when (this.kind) {
            0 -> {
                val user = p1 as LoggedUser
                val vm = self as SocialLoginViewModel
                val newState = LinkAccountsState2.Logged(user)
                // Sets the state by plain assignment rather than a compare-and-set loop, replacing
                // whatever state was there.
                vm.state.value = newState
            }
            1 -> {
                p1 as KeyboardActionScope
                (self as FocusManager).clearFocus(false)
            }
            2 -> {
                val favorites = p1 as List<Favorite>
                (self as FavoritesController).updateFavorites(favorites.map { it.ad.id })
            }
            3 -> {
                val termsFeeModel = p1 as TermsFeeModel
                val viewModel = (self as DetailFragment).viewModel
                // The click is tracked before the terms-fee event is queued.
                viewModel.tracking.tracker.track(TermsFeeClicked)
                viewModel.eventChannel.trySend(DetailEvent.ShowTermsFee(termsFeeModel))
            }
            4 -> {
                val viewModel = (self as ContactFragment).viewModel
                val action = ContactEvent.Call(p1 as String)
                viewModel.eventChannel.trySend(action)
                // The phone event is tracked with an empty string as its second argument.
                viewModel.eventTracker.trackEvent(TrackingEvent.Phone, "")
            }
            5 -> {
                val destination = p1 as Destination
                (self as MainNavigator).navigate(destination)
            }
            6 -> {
                val item = p1 as ListingItem
                (self as ListingScreen).tracker.trackItem(item)
            }
            7 -> {
                val change = p1 as SavedAdsUpdate
                (self as ContentHost).update(HostHandler(1))
            }
            8 -> {
                (self as Ref.IntRef).element = (p1 as LoggedUser).profile.userId()
            }
            9 -> {
                val term = p1 as String
                self as CalculatorScreen
                val viewModel = self.viewModel
                // As in kind 9 of LinkAccountsHandler2, nothing is tracked without a view model,
                // and with one, a missing ad throws.
                if (viewModel != null) {
                    val ad = self.ad!!
                    val adId = ad.id
                    viewModel.tracker.eventTracker.track(TermInformationEvent(term, adId))
                }
            }
            10 -> {
                val domain = (self as CalculatorResultViewModel).state
                // The argument is ignored; the result state becomes Unavailable.
                domain.update { CalculatorResultState.Unavailable }
            }
            11 -> {
                val viewModel = self as AccountSettingsViewModel
                viewModel.tracker.track(AccountScreenEvent)
                // Tracks the screen view, then launches AccountSettingsRefresh in the view model's
                // scope without waiting for it.
                viewModel.viewModelScope.launch(block = AccountSettingsRefresh(viewModel))
            }
            else -> {
                val valid = p1 as Boolean
                val vm = self as SignUpFragment
                val state = vm.viewModel.state
                // Retries until compareAndSet succeeds, so only consents changes and other fields
                // written meanwhile are kept.
                do {
                    val info = state.value
                } while (!state.compareAndSet(info, info.copy(consents = valid)))
            }
        }
    }
}
