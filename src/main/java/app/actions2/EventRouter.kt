/*
 * Passes a callback value to an owner chosen by kind. Each branch casts owner and value, then
 * forwards to a view model, presenter, tracker or activity. Kinds 4 and 8 build and return new
 * state objects, and the others return Unit. Kind 4 rebuilds the search home form fields from a
 * filter catalog, and the final branch turns a login state into login events.
 */
package app.actions2

import account.LoggedState
import ad.analytics.CalvoViaModalDependencies
import ad.analytics.AdModified
import app.adlist.model.AdItem
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.appointment.AppointmentFragment
import catalog.FilterCatalog
import com.fenlelia.motor.news.ui.NewsListComposeActivity
import com.fenlelia.motor.news.ui.NewsSearchResultActivity
import coroutines.CoroutineLaunchers
import dealers.DealerScreenFragment
import favorites.FavoritesFragment
import favoritesstate.RemoveFavoriteTask
import filterfields.FilterOptions
import filterfields.MultiFilterField
import filterfields.SingleFilterField
import focus.KeyboardHost
import kotlin.collections.CollectionsKt
import login.LoginEvent
import login.LoginViewModel
import app.users.MediaSource
import media.UploadState
import app.account.compose.SegmentModel
import search.home.SearchHomeState

/**
 * Kinds 0 to 8 have their own branches. Every other kind is handled as the login-state branch.
 */
class EventRouter(
    @JvmField val owner: Any,
    @JvmField val kind: Int,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                (owner as KeyboardHost).clearFocus(false)
                return Unit
            }
            1 -> {
                (value as SegmentModel?)?.let { (owner as (SegmentModel) -> Unit)(it) }
                return Unit
            }
            2 -> {
                val item = value as AdItem
                val fragment = owner as FavoritesFragment
                val vm = fragment.viewModel
                val adId = item.id
                // Removing the favorite runs as a task for the item's ad id, handed to the
                // launcher with the view model's scope.
                CoroutineLaunchers.launch(vm.viewModelScope, null, null, RemoveFavoriteTask(vm, adId, null), 3)
                return Unit
            }
            3 -> {
                val lifecycleOwner = value as LifecycleOwner
                val presenter = (owner as DealerScreenFragment).presenter
                // Adding the presenter as an observer makes it receive the given owner's lifecycle
                // callbacks.
                lifecycleOwner.lifecycle.addObserver(presenter)
                return Unit
            }
            4 -> {
                val homeState = value as SearchHomeState
                // Each field below is built from a named value list in the catalog together with
                // the matching current value from homeState.
                val filters = owner as FilterCatalog
                val brandList = FilterOptions.toOptions(
                    filters.brands(),
                    listOf<Any?>()
                )
                // Brand is a multi-select field built with no current selection.
                val brandField = MultiFilterField(
                    "brand",
                    brandList,
                    null,
                    4
                )
                val provinceList = FilterOptions.toOptions(
                    filters.values("provinces"),
                    null
                )
                // Province keeps the state's current value and takes a display name looked up from
                // its option list.
                val provinceField = SingleFilterField.withOptions(
                    homeState.province,
                    provinceList,
                    FilterOptions.selectedName(provinceList, null),
                    1
                )
                // Minimum and maximum price both start from the prices3000 list, and each list
                // passes through the same helper before use.
                val priceMinList = FilterOptions.toOptions(
                    filters.values("prices3000"),
                    listOf<Any?>()
                )
                val priceMin = CollectionsKt.H(priceMinList)
                val priceMinField = MultiFilterField.withOptions(
                    homeState.minPrice,
                    priceMin,
                    null,
                    1
                )
                val priceMaxList = FilterOptions.toOptions(
                    filters.values("prices3000"),
                    listOf<Any?>()
                )
                val priceMax = CollectionsKt.H(priceMaxList)
                val priceMaxField = MultiFilterField.withOptions(
                    homeState.maxPrice,
                    priceMax,
                    null,
                    1
                )
                // Returns a copy of homeState with the four fields replaced. The remaining
                // arguments are passed through as given.
                return SearchHomeState.withFields(
                    homeState,
                    brandField,
                    provinceField,
                    priceMinField,
                    priceMaxField,
                    null,
                    0,
                    48
                )
            }
            5 -> {
                val term = value as String
                val activity = owner as NewsListComposeActivity
                val intent = Intent(activity, NewsSearchResultActivity::class.java)
                // The search term reaches the result screen under this key.
                intent.putExtra("EXTRA:TERM", term)
                activity.startActivity(intent, null)
                return Unit
            }
            6 -> {
                val lifecycleOwner = value as LifecycleOwner
                val presenter = (owner as AppointmentFragment).presenter
                lifecycleOwner.lifecycle.addObserver(presenter)
                return Unit
            }
            7 -> {
                val event = value as AdModified
                (owner as CalvoViaModalDependencies).tracker.track(event)
                return Unit
            }
            8 -> {
                value as MediaSource
                val source = owner as MediaSource.Local
                // The incoming value is only type-checked. The result is a copy of the owner
                // marked UPLOADING.
                return MediaSource.Local.withState(source, UploadState.UPLOADING)
            }
            else -> {
                val loginState = value as LoggedState
                val vm = owner as LoginViewModel
                // LoggedIn and LoggedOut each emit an event, Pending emits nothing, and any other
                // state throws.
                if (loginState is LoggedState.LoggedIn) {
                    vm.events.emit(LoginEvent.UserLoggedIn(loginState.user))
                } else if (loginState == LoggedState.LoggedOut) {
                    vm.events.emit(LoginEvent.UserLoggedOut)
                } else if (loginState != LoggedState.Pending) {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
        }
    }
}
