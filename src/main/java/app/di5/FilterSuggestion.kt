package app.di5

/**
 * A filter the list suggests adding to the search: its name, the label shown, what applying it
 * does to the search filter, and the values offered.
 */
data class FilterSuggestion(
    val name: String,
    val label: String,
    val apply: (Any?) -> Any?,
    val options: List<FilterOption>,
)

/** One value a suggestion offers. */
data class FilterOption(
    val text: String,
    val valueType: FilterValueType,
)

/** The prices of the ads a search finds, which dynamic suggestion values are taken from. */
data class AvailablePrices(
    val minAvailablePrice: Int,
    val maxAvailablePrice: Int,
)

/** A fixed suggested value, or one taken from the prices the search finds. */
sealed class FilterValueType {
    data object Static : FilterValueType()

    class Dynamic(val value: AvailablePrices.() -> Int) : FilterValueType()
}
