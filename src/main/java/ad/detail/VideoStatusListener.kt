package ad.detail

import tracking.PlayingAdEvent
import app.ui.MediaContent
import app.ui.PlaybackStatus

/**
 * Listens to the playback status of the video and tracks an event when the video is playing.
 *
 * @property fragment the ad detail fragment.
 * @property galleryViewState the gallery view which is being viewed.
 *
 */
class VideoStatusListener(
    private val fragment: AdDetailFragment,
    private val galleryViewState: GalleryViewState
) : (PlaybackStatus, MediaContent.MediaVariant) -> Unit {

    override fun invoke(playbackStatus: PlaybackStatus, video: MediaContent.MediaVariant) {
        // Only PLAYING is tracked and other statuses are ignored, so every switch back to playing
        // sends another event with this gallery's callback data.
        if (playbackStatus == PlaybackStatus.PLAYING) {

            fragment.viewModel.tracker.track(
                PlayingAdEvent(
                    "${
                        fragment.adId.toInt()
                    }", callbackData = galleryViewState.callbackData
                )
            )
        }
    }

}
