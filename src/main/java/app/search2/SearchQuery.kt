package app.search2

/**
 * Finds the stored searches of a section with the given filters.
 */
data class SearchQuery(
    @JvmField val vehicleType: Int,
    @JvmField val filter: String,
)
