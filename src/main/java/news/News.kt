package news

/**
 * One article or video of the motoring news; tags are comma separated, videoId is set only for
 * videos.
 */
data class News(
    val id: String,
    val title: String,
    val url: String,
    val image: String?,
    val tag: String,
    val date: String,
    val videoId: String? = null
)
