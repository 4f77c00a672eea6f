/*
 * Builds an AdSearch from a deep-linking search DTO in three parts. The filters are copied into a
 * SearchFilter, with ranges going through the private toRange. The section comes from the category
 * ids. The order comes from the DTO's sort. Every other AdSearch property keeps its default.
 */
package app.form.model

import coches.net.adList.model.dto.RangeDTO
import coches.net.deeplinking.model.DeepLinkingSearchDTO

/**
 * Turns the search that the backend read from a web URL into the app's search.
 */
class SearchMapper {

    fun toSearch(dto: DeepLinkingSearchDTO): AdSearch {
        val f = dto.filters
        // Numeric ids become strings. A missing single id becomes "0", a missing make or model
        // becomes "0", and a missing version becomes "". The fuel ids fill both fields: [1, 3]
        // gives fuelType "1" and fuelTypes ["1", "3"]. A null hasPhotos counts as false.
        val filter = SearchFilter(
            price = f.price.toRange(),
            financedPrice = f.financedPrice.toRange(),
            year = f.year.toRange(),
            km = f.km.toRange(),
            power = f.hp.toRange(),
            cylinders = f.cylinders.toRange(),
            entries = f.vehicles.map { FilterEntry(it.makeId?.toString() ?: "0", it.modelId?.toString() ?: "0", it.version.orEmpty()) },
            fuelType = f.fuelTypeIds.firstOrNull()?.toString() ?: "0",
            fuelTypes = f.fuelTypeIds.map { it.toString() },
            onlyPeninsula = f.onlyPeninsula,
            bodyTypes = f.bodyTypeIds.map { it.toString() },
            sellerType = f.sellerTypeId?.toString() ?: "0",
            colors = f.colors,
            transmissionType = f.transmissionTypeId?.toString() ?: "0",
            seats = f.seats.toRange(),
            warranty = f.hasWarranty,
            hasPhoto = f.hasPhotos ?: false,
            certified = f.isCertified,
            km0 = f.isZeroKm,
            vatDeductible = f.isVatDeductible,
            environmentalLabels = f.environmentalLabelIds.map { it.toString() },
        )
        // The second-level category wins over the first-level one. With neither present, the
        // section is null.
        val section = f.categories.category2Ids.firstOrNull() ?: f.categories.category1Ids.firstOrNull()
        // The sort must match both the code and the direction, and any sortBy other than "asc"
        // counts as descending. For example, "km" with "asc" gives KM_ASC. An unknown code, or no
        // sort at all, gives RELEVANCE.
        val order = dto.sort?.let { sort ->
            OrderValue.entries.firstOrNull { it.code == sort.sortCode && it.ascending == (sort.sortBy == "asc") }
        } ?: OrderValue.RELEVANCE
        // fromIds with no sub-type only matches a known section id. An unknown id, or no category,
        // falls back to CAR.
        return AdSearch(
            filter = filter,
            vehicleType = section?.let { VehicleType.fromIds(it, null) } ?: VehicleType.CAR,
            order = order,
        )
    }

    /** A range with no end set is no filter. */
    private fun RangeDTO?.toRange(): RangeFilter? =
        this?.takeIf { it.from != null || it.to != null }?.let { RangeFilter(it.from ?: 0, it.to ?: 0) }
}
