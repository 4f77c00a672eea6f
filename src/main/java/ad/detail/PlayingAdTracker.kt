/*
 * Sends a playing-ad tracking call with the detail screen's ad id as a string and the callback's
 * ad data.
 */
package ad.detail

import app.ui.AdCallbackData
import app.ui.MediaContent
import app.ui.PlaybackStatus
import coches.net.detail.AdDetailComposeFragment

class PlayingAdTracker(private val detailScreen: AdDetailComposeFragment) :
    (PlaybackStatus, MediaContent.MediaVariant, AdCallbackData) -> Unit {

    override fun invoke(
        status: PlaybackStatus,
        video: MediaContent.MediaVariant,
        videoInfo: AdCallbackData
    ) {
        // Every other status returns without tracking.
        if (status == PlaybackStatus.PLAYING) {
            detailScreen.viewModel.tracker.playingAd(
                detailScreen.adId.toString(),
                videoInfo
            )
        }
    }
}
