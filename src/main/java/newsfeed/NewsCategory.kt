package newsfeed

/**
 * A news tab: its label and the query that selects its articles ("" for all of them).
 */
data class NewsCategory(
    val name: String,
    val text: String
)
