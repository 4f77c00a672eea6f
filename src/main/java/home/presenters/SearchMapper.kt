package home.presenters

import app.form.model.AdSearch
import app.form.model.FilterEntry
import app.form.model.RangeFilter
import app.form.model.SearchFilter
import app.form.model.VehicleType
import flavor.AdType
import flavor.AdTypeHolder
import search.home.SearchHomeState

/** The section the home search looks in: the brand's own, bikes for motorbikes and cars for cars. */
val homeSection: VehicleType get() = if (AdTypeHolder.current == AdType.MOTOS) VehicleType.BIKES else VehicleType.CAR

fun SearchHomeState.toSearch(offerTypes: List<String> = emptyList()): AdSearch {
    // The section is the brand's, whatever the state holds.
    val section = homeSection
    val extraFilters = SearchFilter(
        entries = brand.value?.let { listOf(FilterEntry(brand = it.value)) } ?: emptyList(),
        provinces = provinces.value?.map { it.value } ?: emptyList(),
        price = RangeFilter(
            min = priceFrom.value?.value?.toInt() ?: 0,
            max = priceTo.value?.value?.toInt() ?: 0
        ),
        offerTypes = offerTypes
    )

    return AdSearch(filter = extraFilters, vehicleType = section)
}
