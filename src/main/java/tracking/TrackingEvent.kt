package tracking

/** An event of the feedback input: sent (0), unavailable (1), submitted (2) or a step answered (3). */
data class TrackingEvent(val type: Int) : AnalyticsEvent {
    override val name: String = when (type) {
        0 -> "Feedback Answers Sent"
        1 -> "Feedback Unavailable"
        2 -> "Feedback Answers Submitted"
        else -> "Feedback Step Answered"
    }
    override val properties: Map<String, *> = emptyMap<String, Any>()
    override val version: Int = 1

    /** A link was opened from the gallery of an ad with [images]. */
    class LinkClicked(images: List<String>?) : DetailEvent("Ad Detail Gallery Link Clicked", mapOf("images" to images?.size))
}
