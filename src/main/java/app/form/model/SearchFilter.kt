/*
 * A single immutable description of every filter an ad search can carry. Each property has a
 * default that means "not filtered", so SearchFilter() describes an unfiltered search. Callers
 * change a filter by copying with new values. As a data class, equality compares every property,
 * so two searches with the same filters are equal.
 */
package app.form.model

/**
 * The filters of an ad search. "0", empty lists and null ranges stand for no filter.
 */
data class SearchFilter(
    val price: RangeFilter? = null,
    val financedPrice: RangeFilter? = null,
    val subscriptionFee: RangeFilter? = null,
    val year: RangeFilter? = null,
    val km: RangeFilter? = null,
    val power: RangeFilter? = null,
    val trunk: RangeFilter? = null,
    val cylinders: RangeFilter? = null,
    val entries: List<FilterEntry> = emptyList(),
    val provinces: List<String> = emptyList(),
    val fuelType: String = "0",
    val onlyPeninsula: Boolean = false,
    val bodyTypes: List<String> = emptyList(),
    val sellerType: String = "0",
    val colors: List<String> = emptyList(),
    val transmissionType: String = "0",
    val categoryId: String = "0",
    val seats: RangeFilter? = null,
    val text: String? = null,
    val offerTypes: List<String> = emptyList(),
    val warranty: Boolean = false,
    val hasPhoto: Boolean = false,
    val certified: Boolean = false,
    val km0: Boolean = false,
    val vatDeductible: Boolean = false,
    val financed: String? = null,
    val extra: String? = null,
    val environmentalLabels: List<String> = emptyList(),
    val location: SolvedLocation? = null,
    val fuelTypes: List<String> = emptyList(),
    val title: String? = null,
    val isSuggestion: Boolean = false,
) {
    /**
     * The companion only holds the shared default instance.
     */
    companion object {
        @JvmField val DEFAULT = SearchFilter()
    }
}
