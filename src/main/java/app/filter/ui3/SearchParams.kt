/*
 * Turns option catalogues and a filled search form into the values that the filter screens and the
 * search request need. Catalogue maps become FilterValue lists, and an option counts as selected
 * when its id is in a given list. Lookups match on each option's value field. toSearchRequest
 * reads the form's fields and replaces missing ones with "0", 0 or empty lists. It then wraps the
 * SearchFilter with the form's section in an AdSearch, and SearchParams forwards to these
 * functions.
 */
package app.filter.ui3

import coches.net.filter.FormState.SearchForm
import filtercatalog.FilterMap
import app.account.compose.FilterValue
import app.form.model.AdSearch
import app.form.model.FilterEntry
import app.form.model.RangeFilter
import app.form.model.SearchFilter
import app.form.model.VehicleType

/**
 * Matches the key against value, not name; a null key returns null without scanning.
 */
fun List<FilterValue>.findByKey(key: String?): FilterValue? =
    if (key == null) null
    else firstOrNull { (it.value) == key }


/**
 * Null or empty keys give null rather than an empty list, and matches keep the options' order:
 * keys [b] over options a, b, c give [b].
 */
fun ArrayList<FilterValue>.filterByKeys(keys: List<String>?): ArrayList<FilterValue>? =
    if (keys.isNullOrEmpty()) null
    else filterTo(ArrayList()) { (it.value) in keys }

/**
 * Zero stands for no value: 0 gives null, and 42 gives "42".
 */
fun Int.toStringOrNull(): String? = if (this != 0) toString() else null
fun FilterMap.toFilterItems(selectedIds: List<String>?): ArrayList<FilterValue> {
    val selectedIdsSafe = selectedIds ?: emptyList()
    val items = ArrayList<FilterValue>(entries.size)

    for (entry in entries) {
        // The cast throws if a map key is not a String.
        val id = entry.key as String
        val name = entry.value
        // The map key becomes the id and the map value the name, and the entry is selected only
        // when its id is in selectedIds.
        items.add(
            FilterValue(
                name,
                id,
                null,
                id in selectedIdsSafe
            )
        )
    }

    return items
}



fun SearchForm.toSearchRequest(): AdSearch {
    val vehicles = this.vehicles.vehiclesField.map {
        // An unset brand or model falls back to "0", and the version uses its label rather than
        // its value, falling back to an empty string.
        FilterEntry(
            brand = it.brand.value?.value ?: "0",
            model = it.model.value?.value ?: "0",
            modelVersion = it.version.value?.label ?: ""
        )
    }

    // Named arguments follow the order in which the values are read from the form.
    val filter = SearchFilter(
        sellerType = seller.sellerType?.value ?: "0",
        price =  RangeFilter(
            min = priceFrom.value?.value?.toInt() ?: 0,
            max = priceTo.value?.value?.toInt() ?: 0
        ),
        year = RangeFilter(
            min = yearFrom.value?.value?.toInt() ?: 0,
            max = yearTo.value?.value?.toInt() ?: 0
        ),
        km = RangeFilter(
            min = kmFrom.value?.value?.toInt() ?: 0,
            max = kmTo.value?.value?.toInt() ?: 0
        ),
        cylinders = RangeFilter(
            min =ccFrom.value?.value?.toInt() ?: 0,
            max =ccTo.value?.value?.toInt() ?: 0
        ),
        provinces = provinces.value?.map { it.value } ?: emptyList(),
        fuelType = fuel.value?.value ?: "0",
        fuelTypes = listOf(fuel.value?.value ?: "0"),
        power = RangeFilter(
            min = powerHP.from.value?.value?.toInt() ?: 0,
            max = powerHP.to.value?.value?.toInt() ?: 0
        ),
        bodyTypes = bodyType.value?.map { it.value } ?: emptyList(),
        colors = color.value?.map { it.value } ?: emptyList(),
        offerTypes = vehicleState.value?.map { it.id } ?: emptyList(),
        financed = paymentType.value?.id,
        entries = vehicles,
        onlyPeninsula = onlyPeninsula,
        hasPhoto = hasPhoto,
        certified = certified,
        warranty = warranty
    )
    return AdSearch(filter, section)
}

/**
 * The functions above under the names the filter screens call them by.
 */
object SearchParams {
    fun buildOptions(options: FilterMap, selectedIds: List<String>?): ArrayList<FilterValue> = options.toFilterItems(selectedIds)

    fun findSelected(key: String?, options: List<FilterValue>): FilterValue? = options.findByKey(key)

    fun findAllSelected(options: ArrayList<FilterValue>, keys: List<String>?): ArrayList<FilterValue>? = options.filterByKeys(keys)

    fun formatValue(value: Int): String? = value.toStringOrNull()

    fun toSearchRequest(form: SearchForm): AdSearch = form.toSearchRequest()
}
