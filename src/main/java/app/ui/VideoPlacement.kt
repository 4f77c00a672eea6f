package app.ui

/** Where a gallery video plays: Primary streams [AdCallbackData.url] in the gallery, Secondary is the embedded YouTube video. */
enum class VideoPlacement {
    Primary,
    Secondary,
}
