/*
 * Routes one of eight callbacks, chosen by kind, to the object captured in target, casting the
 * incoming value to what that branch expects; any kind above 6 reaches the comparator branch.
 * Several branches drive presenters whose views are wrapped in Maybe, so they do nothing while no
 * view is attached. Most branches return Unit, but kind 3 returns an updated filter state, so
 * callers of that kind must use the result.
 */
package app.account.register

import account.ProfileState
import account.ProfileUpdates
import account.ProfileViewModel

import androidx.lifecycle.viewModelScope

import coches.net.adDetail.views.AdDetailSingleActivity
import coches.net.comparator.view.ComparatorActivity

import com.google.android.gms.maps.model.LatLng

import commentsapi.CommentsPresenter

import com.welrorel.protection.functional.Maybe

import app.form.model.SearchFilter
import filters.FiltersState

import org.koin.android.ext.android.getKoin
import android.content.Context

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import listing.ListingContract
import listing.ListingPresenter

import profile.EditedProfile

import results.ResultsPage

import selection.SelectionEvent

import selector.SelectorContract
import selector.SelectorPresenter

import tracking.ComparatorAdClick

import user.UserProfile

/**
 * Groups several single-argument callbacks; [kind] selects which one runs against [target].
 */
class MultiActionFunction(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                input as Unit
                val viewModel = target as RegisterViewModel
                // This is the success path of saveCredentials; both follow-up jobs are launched as
                // separate coroutines in the view model scope, so neither waits for the other.
                viewModel.viewModelScope.launch(block = CompleteRegisterJob(viewModel, null))
                viewModel.viewModelScope.launch(block = CloseRegisterJob(viewModel, null))
                Unit
            }
            1 -> {
                val (filters, page) = input as Pair<SearchFilter, ResultsPage>
                val items = page.items
                // Nothing is shown while the presenter has no view.
                val view = Maybe.ofNullable((target as ListingPresenter).view)
                if (view.isPresent()) {
                    (view.get() as ListingContract.View).showListing(items, page.total, filters)
                }
                Unit
            }
            2 -> {
                input as LatLng
                (target as Function0<*>).invoke()
                Unit
            }
            3 -> {
                val state = input as FiltersState
                // Returns a copy with the captured id added: selectedIds holding a with target b
                // gives a copy holding a and b, and the received state object is left as it was.
                state.copy(selectedIds = state.selectedIds + (target as String))
            }
            4 -> {
                // Any event other than Selected is treated as unselected.
                val selected = (input as SelectionEvent) == SelectionEvent.Selected
                val presenter = target as SelectorPresenter
                if (selected) {
                    val view = Maybe.ofNullable(presenter.view).orNull() as SelectorContract.View?
                    view?.showSelected()
                } else {
                    val view = Maybe.ofNullable(presenter.view).orNull() as SelectorContract.View?
                    view?.showUnselected()
                }
                Unit
            }
            5 -> {
                val error = input as Throwable
                (target as CommentsPresenter).onError(error)
                Unit
            }
            6 -> {
                val edited = input as EditedProfile
                val viewModel = target as ProfileViewModel
                // The update job is launched before the state is set, whichever branch below runs.
                viewModel.viewModelScope.launch(block = ProfileUpdates.UpdateJob(viewModel, null))
                // With an empty token the current profile is emitted again unchanged; otherwise a
                // merged profile is built and emitted.
                if (edited.token.length > 0) {
                    // Edited fields come from the form, the rest is kept from the current profile.
                    val user = UserProfile(
                        edited.id.toInt(),
                        edited.firstName,
                        edited.lastName,
                        edited.birthDate,
                        edited.gender,
                        viewModel.userProfile.email,
                        null,
                        viewModel.userProfile.interestIds,
                        viewModel.userProfile.regionId,
                        viewModel.userProfile.zipCode,
                        viewModel.userProfile.phone,
                        viewModel.userProfile.preferences,
                        viewModel.userProfile.newsletter,
                        viewModel.userProfile.verified,
                    )
                    viewModel.state.update { ProfileState.Loaded(user) }
                } else {
                    viewModel.state.update { ProfileState.Loaded(viewModel.userProfile) }
                }
                Unit
            }
            else -> {
                val adId = input as String
                val activity = target as ComparatorActivity
                activity.startActivity(
                    AdDetailSingleActivity.newIntent(activity.getKoin().get<Context>(), adId)
                )
                // The click is tracked only once startActivity has returned without throwing.
                activity.viewModel.tracker.analytics.track(ComparatorAdClick)
                Unit
            }
        }
    }
}
