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
        brand = brand.value?.let { listOf(FilterEntry(value = it.value)) } ?: emptyList(),
        province = provinces.value?.map { it.value } ?: emptyList(),
        price = RangeFilter(
            from = priceFrom.value?.value?.toInt() ?: 0,
            to = priceTo.value?.value?.toInt() ?: 0
        )
    )

    return AdSearch(extras = extraFilters, section = section)
}
