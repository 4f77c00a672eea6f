package app.filter.state

/**
 * What a renting offer's footer tells: the commitment period, the kilometres included and the
 * other periods on offer; each may be missing.
 */
data class RentingData(
    val commitments: String? = null,
    val km: String? = null,
    val texts: String? = null,
)
