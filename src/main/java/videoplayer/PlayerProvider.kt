package videoplayer

import app.ui.AdCallbackData
import app.ui.MediaContent
import app.ui.PlaybackStatus

/** Told how the gallery's video plays: its status, which video, and the ad's data for it. */
typealias PlayerProvider = (PlaybackStatus, MediaContent.MediaVariant, AdCallbackData) -> Unit
