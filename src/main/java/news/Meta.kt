package news

/**
 * What the news backend tells about an article besides its text.
 */
object Meta {
    /**
     * A video's id and its counters, as shown (e.g. "120.000" views); duration in minutes.
     */
    data class Stats(
        val videoId: String,
        val views: String,
        val likes: String,
        val comments: String,
        val shares: String,
        val duration: String,
    )
}
