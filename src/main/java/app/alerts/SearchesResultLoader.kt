/*
 * Loads the matches for one alert into an AlertsMatchesViewModel by collecting the interactor's
 * flow. Each emission is turned into AdItem values, given selection, favourite and contact flags,
 * then cached in alertMatches and published as LoadedState, or as EmptyState when there are none.
 * Every emission also starts a user detail refresh in viewModelScope. Failures other than
 * cancellation end in ErrorState.
 */
package app.alerts

import app.adlist.model.AdItem
import androidx.lifecycle.viewModelScope
import contact.AdFavoriteState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import matchesdata.AlertMatchesResult

class SearchesResultLoader(
    private val viewModel: AlertsMatchesViewModel,
    private val alertId: String
) {

    suspend fun load() {
        // Resets to LoadingState on every call, so a reload first hides the earlier list.
        viewModel.searchesState.update { AlertMatchesUiState.LoadingState }

        // Any exception other than cancellation from the interactor or from collection ends in ErrorState, even after
        // results have already been shown.
        runCatching {
            viewModel.getAlertMatchesListInteractor.invoke(alertId).collect(SearchesResultCollector(viewModel))
        }.onFailure {
            // Rethrowing keeps cancellation working; if it were caught here it would become
            // ErrorState and the cancelled coroutine would carry on.
            if (it is CancellationException) throw it
            viewModel.searchesState.update { AlertMatchesUiState.ErrorState }
        }
    }

    private class SearchesResultCollector(private val viewModel: AlertsMatchesViewModel) :
        FlowCollector<AlertMatchesResult> {
        override suspend fun emit(value: AlertMatchesResult) {
            // Copies the alert fields one to one; alertFilters takes the values of the source's
            // alertFilters.
            val viewResult = value.matches.map { alert ->
                AdItem(
                    alertId = alert.alertId,
                    alertFilters = alert.alertFilters.values,
                    isPhoneAlertEligible = alert.isPhoneAlertEligible,
                    listId = alert.listId,
                    title = alert.title,
                    price = alert.price,
                    images = alert.images,
                    listLabel = alert.listLabel,
                    url = alert.url,
                    roomNumber = alert.roomNumber,
                    size = alert.size,
                    location = alert.location,
                    propertySaleType = alert.propertySaleType,
                    category = alert.category,
                    dateCreation = alert.dateCreation,
                    seller = alert.seller,
                    categoryId = alert.categoryId,
                    tags = alert.tags,
                    priceDetail = alert.priceDetail,
                    message = alert.message,
                    publishDate = alert.publishDate,
                    isHighlighted = alert.isHighlighted,
                    financing = alert.financing,
                    isVerified = alert.isVerified,
                    urgentExpired = alert.urgentExpired,
                    environmentalLabel = alert.environmentalLabel,
                    vehicleType = alert.vehicleType,
                    offer = alert.offer,
                    subcategory = alert.subcategory
                )
            }
            // Each emission replaces the state, so an empty emission after a loaded one shows
            // EmptyState while alertMatches keeps the earlier list.
            if (viewResult.isEmpty()) {
                viewModel.searchesState.update { AlertMatchesUiState.EmptyState }
            } else {
                // isFavorite is built from each ad's filters, and the chat and dialer flags are
                // read from contactState once per emission, so later contact changes do not reach
                // these items.
                val finalResult = viewResult.map { ad ->
                    ad.copy(
                        isSelected = false,
                        isFavorite = AdFavoriteState.AdFavoriteAdded(ad.alertFilters),
                        isChatAvailable = viewModel.contactState.value.isChatAvailable,
                        isDialerAvailable = viewModel.contactState.value.isDialerAvailable
                    )
                }
                viewModel.alertMatches = finalResult
                viewModel.searchesState.update { AlertMatchesUiState.LoadedState(finalResult) }
            }
            // Launched in viewModelScope rather than in the collecting coroutine, so it outlives
            // cancellation of load, its failures never reach runCatching, and it runs once per
            // emission, empty ones included.
            viewModel.viewModelScope.launch {
                viewModel.forceUpdateUserDetailInteractor.invoke()
            }
        }
    }

}
