package suggest

/**
 * One place offered for a typed query, with its coordinates.
 */
data class Suggestion(
    val text: String,
    val type: SuggestType,
    val latitude: Double,
    val longitude: Double
)
