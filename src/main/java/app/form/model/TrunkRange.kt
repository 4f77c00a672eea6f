/*
 * Maps trunk type codes "1" to "3" to fixed size ranges and any other code to null; the top
 * range's max of 0 is sent as no upper bound.
 */
package app.form.model

data object TrunkRange {

    val lowRange: RangeFilter = RangeFilter(min = 0, max = 199)

    val midRange: RangeFilter = RangeFilter(min = 200, max = 399)

    val highRange: RangeFilter = RangeFilter(min = 400, max = 0)

    fun rangeFor(trunkTypeId: String): RangeFilter? = when (trunkTypeId) {
        "1" -> lowRange
        "2" -> midRange
        "3" -> highRange
        else -> null
    }
}
