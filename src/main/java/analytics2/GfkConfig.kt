package analytics2

/**
 * GfK's media id and c1 value, sent with each page impression.
 */
data class GfkConfig(
    val mediaId: String,
    val c1Value: String,
) {
    enum class GfkEnvironment { PRODUCTION, PREPRODUCTION }
}
