/*
 * Routes a single-argument callback to one of several screens: the integer kind chosen at
 * construction picks which cast is applied to the stored target and to the argument, and what gets
 * called on them. One class serves station list results, segmented picker choices, product
 * selections, chip selections, filter values and gallery buckets, so each kind must be paired with
 * the matching target type.
 */
package app.stations

import android.content.Intent
import app.account.compose.FilterValue
import app.account.compose.SegmentedPickerModel
import app.analytics.station.NoListResultPopupEvent
import app.analytics.station.StationsListLoadedEvent
import app.filter2.ChipItem
import com.oblera.ui.gallerypicker.models.Bucket
import app.products.ProductItem
import tracking.PageType
import com.fenlelia.motor.calvovia.pickers.images.ImagePickerActivity
import com.fenlelia.motor.products.VisibilityProductsActivity
import com.fenlelia.searchmakes.ui.SearchMakesListActivity
import home.presenters.ChipSelectionHandler
import station.Station
import station.StationType

/**
 * Target and kind are fixed when the handler is built; a mismatched pair fails only when invoked,
 * with a ClassCastException from one of the casts.
 */
internal class ActionHandler(
    private val target: Any,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (this.kind) {
            0 -> {
                // The cast checks only that p1 is a List; the element type is not checked here.
                val stations = p1 as List<Station>
                // Repeats the view model's own loaded-results steps: store the list, rebuild the
                // screen state, then send the analytics events.
                val self = this.target as StationsListViewModel
                self.stations = stations
                self.updateScreenState()
                // An empty list sends the no-result popup event first, and the loaded event
                // follows in every case.
                if (self.stations.isEmpty()) {
                    self.eventDispatcher.dispatch(
                        NoListResultPopupEvent(
                            StationType.valueOf(self.currentType.id),
                            PageType.LIST
                        )
                    )
                }
                self.eventDispatcher.dispatch(
                    StationsListLoadedEvent(
                        PageType.LIST,
                        StationType.valueOf(self.currentType.id),
                        self.stations,
                        self.getCurrentFilterUseCase.repository.getCurrentFilter(),
                        self.getLastGasStationOrderUseCase.repository.getOrder()
                    )
                )
            }
            1 -> (this.target as Function1<SegmentedPickerModel, Unit>).invoke(p1 as SegmentedPickerModel)
            2 -> {
                val product = p1 as ProductItem
                val self = this.target as VisibilityProductsActivity
                // Passes the activity's adId together with the chosen product.
                self.presenter.onProductSelected(
                    self.adId,
                    product
                )
            }
            3 -> {
                val chip = p1 as ChipItem
                (this.target as ChipSelectionHandler).onChipSelected(chip)
            }
            4 -> {
                val resource = p1 as FilterValue
                val self = this.target as SearchMakesListActivity
                val intent = Intent()
                // The value and label go back as extras under these keys with result code 400, and
                // the activity finishes right away so the launching screen receives them as its
                // result.
                intent.putExtra("res:keyId", resource.value)
                intent.putExtra("res:keyValue", resource.label)
                self.setResult(400, intent)
                self.finish()
            }
            else -> {
                // Any kind other than 0 to 4 lands here, so p1 must be a Bucket and the target an
                // ImagePickerActivity.
                val bucket = p1 as Bucket
                (this.target as ImagePickerActivity).presenter.loadImagesForBucket(
                    bucket.id
                )
            }
        }
    }
}
