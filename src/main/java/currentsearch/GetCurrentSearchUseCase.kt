/*
 * Builds a stream of AdSearch values from the item, filter-state and page streams plus the
 * discarded ad ids. A new search is emitted whenever any of those inputs emits.
 */
package currentsearch

import app.callback.FilterProvider
import app.callback.ItemProvider
import app.callback.PageProvider
import app.domain.models.UserSessionProvider
import app.form.model.AdSearch
import discards.PaymentApiService
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle

class GetCurrentSearchUseCase(
  private val filterRepository: FilterProvider,
  private val sortTypeRepository: PageProvider,
  private val sectionRepository: ItemProvider,
  private val getDiscardAdsUseCase: PaymentApiService,
  private val getLoggedUserUseCase: UserSessionProvider,
) {
  private val dispatcher = Dispatchers.IO

  operator fun invoke(): Flowable<AdSearch> {
    // Login status is read once per invoke call, not once per emission.
    val loggedUser = getLoggedUserUseCase.getSession() != null
    val locationListResponse = sectionRepository.getItems()
    val searchFilterState = filterRepository.getState()
    val searchSort = sortTypeRepository.getPages()
    // The discard lookup runs in rxSingle on Dispatchers.IO on subscription and emits once, so its
    // ids stay fixed. If it fails, the whole stream errors.
    val subritionDiscards = rxSingle(dispatcher) { getDiscardAdsUseCase() }.toFlowable()

    // combineLatest waits until all four sources have emitted before it builds the first AdSearch.
    // suggestionTitle is set only when the filter state is a suggestion.
    return Flowable.combineLatest(
      locationListResponse,
      searchFilterState,
      searchSort,
      subritionDiscards,
      { locations, filterState, sortType, discard ->
        AdSearch(
            filter = filterState,
            vehicleType = locations,
            order = sortType,
            discardedAdIds = discard,
            suggestionTitle = if (filterState.isSuggestion) filterState.title else null,
            isLoggedUser = loggedUser,
            isSuggestion = filterState.isSuggestion,
        )
      },
    )
  }
}
