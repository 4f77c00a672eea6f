/*
 * Dispatches one-argument callbacks for many screens through a single function type. The
 * constructor fixes a target object and a kind number, and each invoke casts both the target and
 * the argument to the types that kind expects, then runs one action. Kinds 0 through 10 each have
 * a branch, and every other kind falls through to the sign-up password update. A target or
 * argument of the wrong type makes its cast throw ClassCastException. State updates use
 * compare-and-set loops, so a concurrent write is retried rather than lost.
 */
package app.account.link

import accountsettings.AccountSettingsEvent
import accountsettings.AccountSettingsViewModel

import actions.ScreenAction

import androidx.lifecycle.LifecycleOwner

import calculatortracking.EntryInformationEvent

import coches.net.detail.screen.CalculatorScreen

import com.fenlelia.motor.uikit.R

import contact.DealerContactEvent as ContactEvent
import contact.ContactFragment

import contacttracking.LocationEvent

import ad.detail.AdDetailFragment as DetailFragment
import detailui.DetailUiHandler

import host.ContentHost

import listing.ListingScreen

import dealer.DealerLocation as AdLocation

import resultdispatch.ResultDispatcher

import results.LoadResult

import savedads.SavedAd
import savedads.SavedAdStatus

import selection.SelectionController
import selection.SelectionItem

import signupui.SignUpFragment

import tracking.DetailEvent

// Callback shared by several call sites; kind selects which action runs on target.
class LinkAccountsHandler2(
    val target: Any,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val self = target
        when (kind) {
            0 -> {
                val error = p1 as Throwable
                val recoverPasswordError = RecoverPasswordError()
                // The caught error only passes the cast; setError always receives a fresh
                // RecoverPasswordError, which it keeps and stores with loading cleared.
                LinkAccountsViewModel.setError(self as LinkAccountsViewModel, recoverPasswordError)
            }
            1 -> {
                val action = p1 as ScreenAction
                (self as (ScreenAction) -> Unit).invoke(action)
            }
            2 -> {
                val adId = p1 as String
                val viewModel = (self as DetailFragment).viewModel
                val event = DetailEvent("Ad Detail Viewed", mapOf("ad_id" to adId))
                viewModel.tracker.track(event)
            }
            3 -> {
                val viewModel = (self as ContactFragment).viewModel
                val action = ContactEvent.ShowLocation(p1 as AdLocation)
                viewModel.eventChannel.trySend(action)
                val event = LocationEvent(viewModel.contractId)
                viewModel.contactTracker.tracker.track(event)
            }
            4 -> {
                val value = p1 as String
                (self as ArrayList<String>).add(value)
            }
            5 -> {
                val owner = p1 as LifecycleOwner
                owner.lifecycle.addObserver((self as ListingScreen).tracker)
            }
            6 -> {
                val item = p1 as SelectionItem
                (self as SelectionController).listener.onSelected(item)
            }
            7 -> {
                // Keeps saved ads that are enabled and Available. For example, 8 saved ads of
                // which 6 pass give the first 5 of those 6, in list order.
                val cars = (p1 as List<*>).filter { (it as SavedAd).enabled && it.status is SavedAdStatus.Available }
                val searchResults = cars.take(5)
                val destination = DetailUiHandler(searchResults, 2)
                (self as ContentHost).update(destination)
            }
            8 -> {
                val dispatcher = self as ResultDispatcher
                val result = p1 as LoadResult
                // Failure calls onFailure with no payload, Success passes its value to onSuccess,
                // and any other LoadResult subtype throws NoWhenBranchMatchedException.
                if (result is LoadResult.Failure) {
                    dispatcher.callback.onFailure()
                } else {
                    if (result !is LoadResult.Success) {
                        throw NoWhenBranchMatchedException()
                    }
                    dispatcher.callback.onSuccess(result.value)
                }
            }
            9 -> {
                val entry = p1 as String
                self as CalculatorScreen
                val viewModel = self.viewModel
                // With no view model nothing is tracked; with one, the ad must be set or the !!
                // throws NullPointerException.
                if (viewModel != null) {
                    val ad = self.ad!!
                    val adId = ad.id
                    viewModel.tracker.track(EntryInformationEvent(entry, adId))
                }
            }
            10 -> {
                val error = p1 as Throwable
                val channel = (self as AccountSettingsViewModel).eventChannel
                // The error is ignored and the generic unknown-error text is always shown.
                channel.trySend(AccountSettingsEvent.ShowError(R.string.uikit_e_unknown))
            }
            else -> {
                val password = p1 as String
                val viewModel = (self as SignUpFragment).viewModel
                val state = viewModel.state
                // Reads the current state and retries until compareAndSet succeeds, so another
                // writer's change is kept; each new password resets the password error to 0.
                do {
                    val previous = state.value
                } while (!state.compareAndSet(previous, previous.copy(password = password, passwordError = 0)))
            }
        }
    }
}
