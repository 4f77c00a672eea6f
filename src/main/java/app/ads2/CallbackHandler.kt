/*
 * One Function1 switches on kind between unrelated callbacks, each casting owner and argument to
 * the types its branch expects, so a mismatch throws ClassCastException. Branches update shared
 * state (the ad cache, a view model's mutableState, a filter's viewed indexes), launch coroutines
 * in a view model's scope, or return a copied state object. Branches 3 and 5 return the updated
 * copy; the others end in Unit.
 */
package app.ads2

import ad.detail.AdDetailViewModel
import ad.detail.FetchFavoriteRoutine
import ad.detail.ScreenState
import ad.analytics.CalvoViaModalDependencies
import ad.analytics.AdModifiedError
import model.AdDetail
import androidx.lifecycle.viewModelScope
import coches.net.superoffer.SuperOfferActivity
import contact.ContactEvent
import contactform.ContactRefreshJob
import contactform.ContactSyncJob
import contactform.ContactViewModel
import contactform.ResolveStatusJob
import app.appointment.DealerListFragment
import dealers.DealerNavigation
import filters.FilterState
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.launch
import maplocation.MapViewModel
import offers.OfferIdArgument
import app.account.password2.PasswordUiState
import password.PasswordUpdateStatus
import password.UpdatePasswordJob
import app.account.password2.UpdatePasswordViewModel
import search.SearchResponse
import search.home.SearchHomeState
import ralravik.SelectRalraVikAdJob
import tracking.PasswordChangeEvent
import app.filter.ui3.VehicleField

class CallbackHandler(
	val owner: Any,
	val kind: Int,
) : Function1<Any, Any> {

	override fun invoke(p1: Any): Any {
		val target = owner
		return when (kind) {
			// Stores the detail in the repository's memory cache under its id.
			0 -> {
				val adDetail = p1 as AdDetail
				val memory = (target as AdDetailRepository2).memoryDataSource
				memory.cache[adDetail.id] = adDetail
				Unit
			}

			1 -> {
				val viewModel = target as UpdatePasswordViewModel
				val mutableState = viewModel.mutableState
				var value: PasswordUiState
				// Retry until the compare-and-set wins against concurrent updates.
				do {
					value = (mutableState.value)
				} while (!mutableState.compareAndSet(value, value.copy(status = PasswordUpdateStatus.Loading)))
				// Tracking and the update job start only after the state has been switched to
				// Loading.
				val event = PasswordChangeEvent
				viewModel.updatePasswordUseCase.tracker.track(event)
				viewModel.viewModelScope.launch(block = UpdatePasswordJob(viewModel, null))
				Unit
			}

			2 -> {
				val adId = p1 as String
				val viewModel = (target as SuperOfferActivity).viewModel
				viewModel.viewModelScope.launch(block = SelectRalraVikAdJob(viewModel, adId, null))
				Unit
			}

			// Returns a copy of the field whose brand selection is replaced by the owner; the
			// argument itself is not changed.
			3 -> {
				val field = p1 as VehicleField
				return field.copy(brand = (field.brand.copy(selection = target as MapViewModel)))
			}

			4 -> {
				val adDetail = p1 as AdDetail
				val viewModel = target as AdDetailViewModel
				val mutableState1 = viewModel.mutableState

				var value1: ScreenState
				// Retries until the swap to LoadedState succeeds. Each attempt reads the current
				// state and rebuilds the new one from the reducer output and the favorite flag, so
				// the new state does not depend on the old value.
				do {
					value1 = (mutableState1.value)
					val adDetailData = viewModel.reducer.toAdDetailData(adDetail)
					val isFavorite = viewModel.favoriteState.isFavorite
				} while (!mutableState1.compareAndSet(value1, ScreenState.LoadedState(adDetailData, false, isFavorite)))

				// Favorites are fetched only after the loaded state is in place.
				viewModel.viewModelScope.launch(block = FetchFavoriteRoutine(viewModel, null))
				Unit
			}

			5 -> {
				val state = p1 as SearchHomeState
				// Returns a copy of the state with totalResults taken from the response owner.
				state.copy(totalResults = (target as SearchResponse).totalResults)
			}

			6 -> {
				val viewed = p1 as Set<Int>
				val filterState = target as FilterState
				filterState.let {
					// An empty set leaves viewedIndexes untouched.
					if (!viewed.isEmpty()) it.viewedIndexes.addAll(viewed)
				}
			}

			7 -> {
				val dealer = p1 as OfferIdArgument
				val value = (target as DealerListFragment).dealerListViewModelLazy.value
				// Reading value creates the lazy view model on first use; the event carries the
				// chosen offer id.
				value.events.send(DealerNavigation(null, dealer, true))
				Unit
			}

			8 -> {
				val error = p1 as AdModifiedError
				(target as CalvoViaModalDependencies).eventDispatcher.dispatch(error)
				Unit
			}

			else -> {
				// Any kind other than 0 to 8 is handled as a contact event.
				val event = p1 as ContactEvent
				val hasStatus = event is ContactEvent.StatusReceived
				val viewModel = target as ContactViewModel
				// A StatusReceived event first launches status resolution. Every event then
				// launches a refresh job and a sync job. All three run in viewModelScope, so their
				// completion order is not fixed.
				if (hasStatus) viewModel.viewModelScope.launch(
					block = ResolveStatusJob(viewModel, (event as ContactEvent.StatusReceived).status, null)
				)
				viewModel.viewModelScope.launch(block = ContactRefreshJob(viewModel, null))
				viewModel.viewModelScope.launch(block = ContactSyncJob(viewModel, null))
				Unit
			}
		}
	}
}
