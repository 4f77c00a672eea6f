package ads

/**
 * Financing offer of an ad: the amount range, the rate and the number of months.
 */
data class Financing(
    val amountMin: Int?,
    val amountMax: Int?,
    val rate: Double?,
    val months: Int?,
    val label: String?,
)
