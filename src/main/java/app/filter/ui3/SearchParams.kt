package app.filter.ui3

import coches.net.filter.FilterModel.SearchForm
import filtercatalog.FilterMap
import filteroptions.FilterItem
import app.form.model.AdSearch
import app.form.model.FilterEntry
import app.form.model.RangeFilter
import app.form.model.SearchFilter
import app.form.model.VehicleType

/**
 * A null key returns null without scanning. With duplicate ids, the first matching item wins.
 */
fun List<FilterItem>.findByKey(key: String?): FilterItem? =
    if (key == null) null
    else firstOrNull { (it.id) == key }


/**
 * Null or empty keys give null, not an empty list. Otherwise a new list keeps the matching items
 * in their original order.
 */
fun ArrayList<FilterItem>.filterByKeys(keys: List<String>?): ArrayList<FilterItem>? =
    if (keys.isNullOrEmpty()) null
    else filterTo(ArrayList()) { (it.id) in keys }

/**
 * Zero maps to null: 0 gives null and 2015 gives "2015".
 */
fun Int.toStringOrNull(): String? = if (this != 0) toString() else null
/**
 * Every map entry becomes an item. It is marked selected only if its id is in selectedIds, so a
 * null selection leaves all items unselected.
 */
fun FilterMap.toFilterItems(selectedIds: List<String>?): ArrayList<FilterItem> {
    val selectedIdsSafe = selectedIds ?: emptyList()
    val items = ArrayList<FilterItem>(entries.size)

    for (entry in entries) {
        // Throws ClassCastException if a key is not a String.
        val id = entry.key as String
        val name = entry.value
        items.add(
            FilterItem(
                name,
                id,
                null,
                id in selectedIdsSafe
            )
        )
    }

    return items
}



/**
 * Unset selections become "0", 0 or empty lists. A non-numeric range id makes toInt throw
 * NumberFormatException.
 */
fun SearchForm.toSearchRequest(): AdSearch {
    val vehicleType = VehicleType.fromCode(vehicleState.value, 0)
    val vehicles = this.vehicles.items.map {
        FilterEntry(
            brand = it.brand.value?.id ?: "0",
            model = it.model.value?.id ?: "0",
            modelVersion = it.version.value?.name ?: ""
        )
    }

    // Named arguments follow the order in which the values are read from the form.
    val filter = SearchFilter(
        sellerType = seller.value?.id ?: "0",
        price =  RangeFilter(
            from = priceFrom.value?.id?.toInt() ?: 0,
            to = priceTo.value?.id?.toInt() ?: 0
        ),
        year = RangeFilter(
            from = yearFrom.value?.id?.toInt() ?: 0,
            to = yearTo.value?.id?.toInt() ?: 0
        ),
        kms = RangeFilter(
            from = kmFrom.value?.id?.toInt() ?: 0,
            to = kmTo.value?.id?.toInt() ?: 0
        ),
        displacement = RangeFilter(
            from =ccFrom.value?.id?.toInt() ?: 0,
            to =ccTo.value?.id?.toInt() ?: 0
        ),
        provinceIds = provinces.value?.map { it.id } ?: emptyList(),
        fuelTypeId = fuel.value?.id ?: "0",
        fuelTypeIds = listOf(fuel.value?.id ?: "0"),
        powerHp = RangeFilter(
            from = powerHP.from.value?.id?.toInt() ?: 0,
            to = powerHP.to.value?.id?.toInt() ?: 0
        ),
        bodyType = bodyType.value?.map { it.id } ?: emptyList(),
        color = color.value?.map { it.id } ?: emptyList(),
        warranty = warranty.value?.map { it.id } ?: emptyList(),
        categoryId = category.selected?.id ?: "0",
        vehicles = vehicles,
        km0 = onlyPeninsula,
        onlyPhotos = hasPhoto,
        certified = certified,
        extra = extra
    )
    return AdSearch(filter, vehicleType)
}
