package search

/**
 * A search box: the suggestion under focus, the query waiting to run, the last failure and how many
 * suggestions are shown.
 */
data class SearchState(
    val highlightedItem: Int?,
    val pendingQuery: String?,
    val error: Throwable?,
    val visibleCount: Int,
)
