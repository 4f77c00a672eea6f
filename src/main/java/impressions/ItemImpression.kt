/*
 * Pairs a list item with its raw and transformed adapter positions.
 */
package impressions

data class ItemImpression<T>(
    val adapterPosition: Int,
    val transformedPosition: Int,
    val item: T,
)
