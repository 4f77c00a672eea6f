/*
 * Configures an embedded YouTube player once it reports ready. It installs a custom UI with
 * fullscreen and mute controls and attaches a fullscreen tracker and a NewsPresenter status
 * listener. It then cues or loads the video at the embedded start second and calls play.
 */
package ad.detail

import android.view.View
import androidx.lifecycle.Lifecycle
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import app.ui.YouTubePlayerUi
import app.ui.Media.Video.Embedded
import state.MutableStateHolder
import errors.ErrorListener
import status.StatusListener
import player.PlayerApi
import listener.PlayerReadyListener
import playerutils.FullscreenHelper
import playerutils.PlayerHelper

/**
 * Sets up the embedded YouTube player once it is ready
 */
internal class EmbeddedYouTubePlayerListener(
    val lifecycle: Lifecycle,
    val youtubePlayerView: YouTubePlayerView,
    val playViewVisibility: MutableStateHolder<Boolean>,
    val preViewVisibility: MutableStateHolder<Boolean>,
    val embedded: Embedded,
    val onVideoStatusChanged: StatusListener,
    val onVideoError: ErrorListener,
    val onVideoFullScreenClick: (Embedded) -> Unit,
    val lifecycleAware: Boolean
) : PlayerReadyListener {

    // Number of clicks on the mute button; an odd count means muted
    private var muteClickCount = 0

    @Suppress("MagicNumber")
    override fun onReady(youTubePlayer: PlayerApi) {
        // The helper is registered as a player listener so that currentSecond tracks playback; the
        // fullscreen click copies embedded with that second so that the video resumes there.
        val fullScreenListener = FullscreenHelper()
        youTubePlayer.addListener(fullScreenListener)
        YouTubePlayerUi(youtubePlayerView, youTubePlayer).apply {
            fullscreenListener = View.OnClickListener {
                onVideoFullScreenClick.invoke(embedded.copy(second = fullScreenListener.currentSecond))
            }
            actionListener = View.OnClickListener {
                // The count alternates the state: click 1 mutes, click 2 unmutes, click 3 mutes
                // again.
                muteClickCount++
                if (muteClickCount % 2 == 1) {
                    youTubePlayer.mute()
                } else {
                    youTubePlayer.unMute()
                }
            }
            // Only the fullscreen button, current-time text and seek bar stay visible before the
            // custom root replaces the default UI.
            fullscreenButton.visibility = View.VISIBLE
            youtubeButton.visibility = View.GONE
            videoTitle.visibility = View.GONE
            menuButton.visibility = View.GONE
            seekBar.videoCurrentTimeTextView.visibility = View.VISIBLE
            seekBar.seekBar.visibility = View.VISIBLE
            youtubePlayerView.setCustomPlayerUi(root)
        }
        // NewsPresenter receives the visibility holders and callbacks, so it can toggle the views
        // and report status and errors.
        youTubePlayer.addListener(
            NewsPresenter(
                playViewVisibility,
                preViewVisibility,
                embedded,
                onVideoStatusChanged,
                onVideoError
            )
        )
        // Without lifecycle awareness the video is only cued at the start second; otherwise
        // PlayerHelper loads it with the lifecycle, and play is called in both cases.
        if (!lifecycleAware) {
            embedded.run { youTubePlayer.cueVideo(second, url) }
        } else embedded.run { PlayerHelper.loadVideo(youTubePlayer, lifecycle, url, second) }
        youTubePlayer.play()
    }
}
