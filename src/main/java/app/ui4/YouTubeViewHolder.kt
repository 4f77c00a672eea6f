/*
 * Shows a YouTube video in a recycled list card. The player view is initialized once per holder
 * without native controls, and each bind installs a fresh PlayerReadyListener for the new video.
 * When the player is ready, that listener sets up a custom UI, attaches a PlayerEventListener and
 * loads the video. The event listener then maps player states to PlaybackStatus, reports them and
 * switches the play button and the thumbnail. Because the player outlives each bound video, bind
 * detaches the previous listener's tracker and event listener before adding new ones.
 */
package app.ui4

import app.ui.AdCallbackData
import app.ui.MediaContent
import app.ui.PlaybackStatus
import app.ui.YouTubePlayerUi
import coil.load

import callbacks.VideoErrorCallback

import coches.net.databinding.CardGalleyVideoYoutubeBinding as CardYoutubeBinding

import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import logging.DebugLog

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener as PlayerEventAdapter
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback as PlayerReadyCallback

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions as PlayerOptions

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker as PlayerTracker

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer as VideoPlayer

/**
 * ViewHolder para videos de YouTube.
 *
 * @property binding                  acceso a las vistas de la tarjeta (generado por ViewBinding)
 * @property onVideoYouTubePlayClick  callback de reproducción del video
 * @property onYoutubeClick           acción con el estado de reproducción y el video
 * @property onVideoError             callback invocado si se presenta un error al reproducir el video
 */
class YouTubeViewHolder(
    val binding: CardYoutubeBinding,
    lifecycle: Lifecycle,
    val onVideoYouTubePlayClick: (String, AdCallbackData) -> Unit,
    val onYoutubeClick: (PlaybackStatus, MediaContent.MediaVariant) -> Unit,
    val onVideoError: VideoErrorCallback,
    val onVideoFullScreenClick: (MediaContent.MediaVariant.Embedded) -> Unit
) : RecyclerView.ViewHolder(binding.root)
{
    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Listener from the latest bind; bind reads it to release and detach the previous video's
     * listeners before replacing it.
     */
    private var readyListener: PlayerReadyListener? = null

    init
    {
        val youtube = binding.youtubePlayerView

        lifecycle.addObserver(youtube)
        // The view is initialized by hand below with custom options, and the library's manual
        // initialize requires this flag to be false, as the exception message states.
        youtube.enableAutomaticInitialization = false

        val defaultPlayerUiController = EmptyItem()

        val optionsBuilder = PlayerOptions.Builder()
        // controls(0) turns off the IFrame player's own controls; a custom UI replaces them once
        // the player is ready.
        optionsBuilder.controls(0)
        val options = optionsBuilder.build()

        if (youtube.enableAutomaticInitialization)
        {
            throw IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.")
        }
        // This runs once per holder, not once per bind, so every video bound to this holder shares
        // one player instance.
        youtube.initialize(defaultPlayerUiController, true, options)
    }

    /** Shows the first picture until the video plays, and wires the player to this video once it is ready. */
    fun bind(embedded: MediaContent.MediaVariant.Embedded, firstImage: String, videoModel: AdCallbackData?, adPosition: Int) {
        binding.imageThumbnail.load(firstImage)
        binding.imageThumbnail.visibility = View.VISIBLE
        // The old listener is marked released, so a late ready callback for it does nothing. Its
        // tracker and event listener are removed from the shared player, so they stop reporting
        // states and toggling this card's views for the previous video.
        readyListener?.let { old ->
            old.released = true
            old.player?.let { player ->
                old.tracker?.let { player.removeListener(it) }
                old.eventListener?.let { player.removeListener(it) }
            }
        }
        val listener = PlayerReadyListener(
            binding.youtubePlayerView, binding.playButton, binding.imageThumbnail, embedded, onVideoYouTubePlayClick,
            onYoutubeClick, onVideoError, onVideoFullScreenClick, videoModel, adPosition
        )
        readyListener = listener
        // The callback runs when the player is ready, which for a recycled holder may already be
        // the case.
        binding.youtubePlayerView.getYouTubePlayerWhenReady(listener)
    }

    /**
     * Holds one bind's video data and, once the player is ready, the player and the listeners
     * added to it, which bind later reads to detach them; MuteToggleListener reads and writes
     * muted.
     */
    class PlayerReadyListener(
        val youtubePlayerView: YouTubePlayerView,
        val playView: View,
        val preView: View,
        val embedded: MediaContent.MediaVariant.Embedded,
        val onVideoYouTubePlayClick: (String, AdCallbackData) -> Unit,
        val onVideoStatusChanged: (PlaybackStatus, MediaContent.MediaVariant) -> Unit,
        val onVideoError: VideoErrorCallback,
        val onVideoFullScreenClick: (MediaContent.MediaVariant.Embedded) -> Unit,
        val video: AdCallbackData?,
        val position: Int
    ) : PlayerReadyCallback
    {
        /**
         * Estado del botón de silencio; alterna entre 0 y 1 con cada click.
         */
        var muted: Int = 0

        var released = false
        var player: VideoPlayer? = null
        var tracker: PlayerTracker? = null
        var eventListener: PlayerEventListener? = null

        override fun onYouTubePlayer(youTubePlayer: VideoPlayer)
        {
            // A listener released by a later bind never touches the player, so a slow ready
            // callback cannot load an outdated video.
            if (released) return
            player = youTubePlayer
            // The tracker is kept so the next bind can remove it, and the same instance is handed
            // to the fullscreen click listener.
            val fullScreenListener = PlayerTracker().also { tracker = it }
            youTubePlayer.addListener(fullScreenListener)

            val playerUi = YouTubePlayerUi(
                youtubePlayerView,
                youTubePlayer
            )

            playerUi.fullscreenListener = ValueClickListener(
                this,
                fullScreenListener
            )

            playerUi.actionListener = MuteToggleListener(
                state = this,
                player = youTubePlayer
            )

            // Of these player controls, only the seek bar and the current time stay visible.
            playerUi.fullscreenButton.visibility = View.GONE
            playerUi.youtubeButton.visibility = View.GONE
            playerUi.videoTitle.visibility = View.GONE
            playerUi.menuButton.visibility = View.GONE

            playerUi.seekBar.run {
                videoCurrentTimeTextView.visibility = View.VISIBLE
                seekBar.visibility = View.VISIBLE
            }

            youtubePlayerView.setCustomPlayerUi(playerUi.root)
            youTubePlayer.addListener(
                PlayerEventListener(
                    playView,
                    preView,
                    embedded,
                    onVideoYouTubePlayClick,
                    onVideoStatusChanged,
                    onVideoError
                ).also { eventListener = it }
            )
            // loadVideo takes a video id and a start time in seconds, so embedded.url serves as
            // the id and embedded.second as the start point.
            youTubePlayer.loadVideo(embedded.url, embedded.second)
            // Every bind starts with sound on, which matches the new listener's muted value of 0
            // that MuteToggleListener reads.
            youTubePlayer.unMute()
            // setOnClickListener replaces the previous listener, so the play button acts only on
            // the latest listener and player.
            playView.setOnClickListener(
                ResetClickListener(
                    this,
                    youTubePlayer
                )
            )
        }
    }

    /**
     * Turns player callbacks for one bound video into PlaybackStatus reports, error reports and
     * visibility changes for the play button and the thumbnail.
     */
    class PlayerEventListener(
        val playView: View,
        val preView: View,
        val youtube: MediaContent.MediaVariant.Embedded,
        val onVideoYouTubePlayClick: (String, AdCallbackData) -> Unit,
        val onVideoStatusChanged: (PlaybackStatus, MediaContent.MediaVariant) -> Unit,
        val onVideoError: VideoErrorCallback
    ) : PlayerEventAdapter()
    {
        override fun onError(youTubePlayer: VideoPlayer, error: PlayerError)
        {
            super.onError(youTubePlayer, error)

            // The error is reported with the embedded variant that failed, then logged by name.
            onVideoError.invoke(youtube)
            DebugLog.d("Error loading youtube video: ${error.name}")
        }

        override fun onStateChange(youTubePlayer: VideoPlayer, state: PlayerState)
        {
            super.onStateChange(youTubePlayer, state)

            // The when has no else branch, so a new PlayerState constant would stop compilation
            // until it is mapped here.
            val playbackStatus = when (state)
            {
                PlayerState.BUFFERING -> PlaybackStatus.BUFFERING
                PlayerState.ENDED -> PlaybackStatus.ENDED
                PlayerState.PAUSED -> PlaybackStatus.PAUSED
                PlayerState.VIDEO_CUED -> PlaybackStatus.VIDEO_CUED
                PlayerState.PLAYING -> PlaybackStatus.PLAYING
                PlayerState.UNKNOWN -> PlaybackStatus.UNKNOWN
                PlayerState.UNSTARTED -> PlaybackStatus.UNSTARTED
            }

            DebugLog.trace(playbackStatus.name)
            // The status is reported for every state, including UNKNOWN and UNSTARTED, before any
            // view changes.
            onVideoStatusChanged.invoke(playbackStatus, youtube)

            // BUFFERING, PAUSED and PLAYING make the play button invisible, keeping its space, and
            // remove the thumbnail from layout. ENDED and VIDEO_CUED show both again, so the
            // thumbnail covers the player after the video ends. UNKNOWN and UNSTARTED leave the
            // views as they are.
            when(playbackStatus)
            {
                PlaybackStatus.BUFFERING -> {
                    playView.visibility = View.INVISIBLE
                    preView.visibility = View.GONE
                }

                PlaybackStatus.ENDED -> {
                    playView.visibility = View.VISIBLE
                    preView.visibility = View.VISIBLE
                }

                PlaybackStatus.PAUSED -> {
                    playView.visibility = View.INVISIBLE
                    preView.visibility = View.GONE
                }

                PlaybackStatus.VIDEO_CUED -> {
                    playView.visibility = View.VISIBLE
                    preView.visibility = View.VISIBLE
                }

                PlaybackStatus.PLAYING -> {
                    playView.visibility = View.INVISIBLE
                    preView.visibility = View.GONE
                }

                PlaybackStatus.UNKNOWN -> {  }

                PlaybackStatus.UNSTARTED -> {  }
            }
        }
    }
}
