package app.ratings

/**
 * A seller's rating: stars, the partial scores, the number of reviews and a text.
 */
data class AdRating(
    val stars: Float,
    val security: Float,
    val speed: Float,
    val visibility: Int,
    val text: String,
)
