package recommendation

import app.filter.state.Ad2

/**
 * An ad recommended from another one; id, description and traceId describe the recommendation
 * list it came in, and position is its place in that list, counted from 1.
 */
data class Recommendation(
    val ad: Ad2,
    val id: String,
    val description: String?,
    val traceId: String?,
    val position: Int,
)
