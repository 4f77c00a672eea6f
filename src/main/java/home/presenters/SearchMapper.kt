package home.presenters

import app.form.model.AdSearch
import app.form.model.FilterEntry
import app.form.model.RangeFilter
import app.form.model.SearchFilter
import app.form.model.VehicleType
import search.home.SearchHomeState

fun SearchHomeState.toSearch(): AdSearch {
    // The section is always BIKES, whatever the state holds.
    val section = VehicleType.BIKES
    val extraFilters = SearchFilter(
        entries = brand.value?.let { listOf(FilterEntry(brand = it.value)) } ?: emptyList(),
        provinces = provinces.value?.map { it.value } ?: emptyList(),
        price = RangeFilter(
            min = priceFrom.value?.value?.toInt() ?: 0,
            max = priceTo.value?.value?.toInt() ?: 0
        )
    )

    return AdSearch(filter = extraFilters, vehicleType = section)
}
