/*
 * Acts as a single callable whose behaviour depends on mode, taking its inputs as untyped item and
 * extra. Mode 0 fills a LazyRow with recommendation cards. Mode 1 reduces an ad detail into view
 * information. Any other mode applies a plate lookup response to the plate view model's state.
 * Each branch casts value, item and extra to the types it needs, so wrong types throw
 * ClassCastException.
 */
package app.ui3

import ad.analytics.CalvoViaCarPlateProcessSuccess
import ad.analytics.CalvoViaViewed
import ad.analytics.PageError
import ad.detail.AdDetailViewModel
import model.AdDetail
import ad.model.ListItemModel
import ad.state.AdDetailState
import androidx.compose.foundation.lazy.LazyListScope
import app.detail.ui2.PlateNumberStep
import app.detail.ui2.PlateNumberViewModel
import app.detail.ui2.ValidationErrorInfo
import app.talrador.metrics.AnalyticsEvent
import app.talrador.metrics.TalraDorFormViewed
import kotlinx.coroutines.flow.update
import app.motorbike.ads.ModelPlateResponse

@Suppress("UNCHECKED_CAST")
class DispatchFunction1(
    val mode: Int,
    val item: Any?,
    val extra: Any?,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // LazyRow content: one recommendation card per ad
                val scope = value as LazyListScope
                val ads = item as ArrayList<ListItemModel>
                val adItemContent = AdItemContent(ads, extra as (ListItemModel) -> Unit)
                // Keys are ad ids, and Compose requires them to be unique within the row.
                // NullResultFunction gives every item the same null content type, so any item's
                // composition can be reused for another.
                scope.items(
                    count = ads.size,
                    key = { index -> ads[index].id },
                    contentType = { index -> NullResultFunction(ads[index]) },
                    itemContent = { index -> adItemContent(index) },
                )
            }
            // The stored state gets the new detail, then the view model's reducer builds the view
            // information. The logged user is null when the current detail holds none.
            1 -> {
                val detail = value as AdDetail
                val viewModel = item as AdDetailViewModel
                val state = (extra as AdDetailState).copy(ad = detail)
                viewModel.viewInformation.setTypedValue(
                    viewModel.reducer.reduce(
                        state = state,
                        loggedUser = viewModel.currentDetail.value.get()?.user,
                        dropDownInformation = viewModel.extraInfo,
                        detailFinancingListener = viewModel.listenerDetailFinancing,
                        saveSearchListener = viewModel.listenerSaveSearch,
                        similarAdsListener = viewModel.listenerSimilarAds,
                        moreFromListener = viewModel.listenerMoreVehiclesFromSeller,
                    )
                )
            }
            else -> {
                val response = value as ModelPlateResponse
                val viewModel = item as PlateNumberViewModel
                val state = viewModel.state
                // An empty vehicle list keeps the plate and label but marks a validation error. It
                // records the zero-vehicles page error and moves to the NoVehicles step.
                if (response.vehicles.isEmpty()) {
                    state.update {
                        it.copy(
                            plate = state.value.plate,
                            label = state.value.label,
                            validations = ValidationErrorInfo(
                                isError = true,
                            ),
                            pageError = PageError.SERVICE_ZERO_VEHICLES,
                            currentStep = PlateNumberStep.NoVehicles,
                        )
                    }
                } else {
                    // loadingStarted decides which dispatcher reports the success and which events
                    // it sends.
                    if (viewModel.loadingStarted) {
                        viewModel.eventDispatcherTalraDor.dispatch(AnalyticsEvent)
                        viewModel.eventDispatcherTalraDor
                            .dispatch(TalraDorFormViewed(interactionName = "proceso matricula io resultado"))
                    } else {
                        viewModel.eventDispatcher.dispatcher.dispatch(CalvoViaCarPlateProcessSuccess)

                        viewModel.eventDispatcher.dispatcher.dispatch(
                            CalvoViaViewed(
                                "proceso matricula resultado",
                                viewModel.initialPlateResponse.vehicles.size
                            )
                        )
                    }

                    // Here extra must be a non-null String, otherwise the !! throws. The step
                    // moves to VehicleSelection with this response stored.
                    state.update {
                        it.copy(
                            plate = (extra as String?)!!,
                            plateNumberResponse = response,
                            currentStep = PlateNumberStep.VehicleSelection,
                        )
                    }
                }
            }
        }
    }
}
