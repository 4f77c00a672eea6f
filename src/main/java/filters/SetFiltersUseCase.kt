package filters

import app.callback.FilterProvider
import app.callback.ItemProvider
import app.form.model.SearchFilter
import app.form.model.VehicleType
import model.OfferType

/**
 * Makes the given filter and section the current search.
 */
class SetFiltersUseCase(
    private val filterProvider: FilterProvider,
    private val itemProvider: ItemProvider,
) {
    fun execute(filter: SearchFilter, vehicleType: VehicleType) {
        itemProvider.setItems(vehicleType)
        filterProvider.setFilter(filter)
    }

    operator fun invoke(filter: SearchFilter, vehicleType: VehicleType) = execute(filter, vehicleType)

    /**
     * Makes the offer type the only one of the current search.
     */
    fun setOfferType(offerType: OfferType) {
        filterProvider.setFilter(filterProvider.state.blockingFirst().copy(offerTypes = listOf(offerType.id)))
    }
}
