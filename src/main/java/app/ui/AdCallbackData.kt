package app.ui

/** Where the video sits in the gallery: on the first page, on the last one … */
@com.google.gson.annotations.JsonAdapter(model.TypeTagAdapterFactory::class)
sealed class AdSlotType(val value: String) {
    object First : AdSlotType("FIRST")

    object Last : AdSlotType("LAST")

    object Compact : AdSlotType("COMPACT")

    class Other(value: String) : AdSlotType(value)
}

/** The video of an ad's gallery: its stream url, the embedded video if any, and its page. */
data class AdCallbackData(
    val url: String,
    val media: MediaContent.MediaVariant? = null,
    val autoPlay: Boolean = false,
    val slotType: AdSlotType = AdSlotType.Other("UNKNOWN"),
) {
    /** An embedded video plays in the YouTube player; any other plays the stream at [url]. */
    val placement: VideoPlacement
        get() = if (media is MediaContent.MediaVariant.Embedded) VideoPlacement.Secondary else VideoPlacement.Primary
}

/** The state of a playing video, as the YouTube player reports it. */
enum class PlaybackStatus {
    UNKNOWN,
    UNSTARTED,
    ENDED,
    PLAYING,
    PAUSED,
    BUFFERING,
    VIDEO_CUED,
}
