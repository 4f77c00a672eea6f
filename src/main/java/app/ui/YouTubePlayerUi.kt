/*
 * Builds a custom control overlay for a YouTube player. It inflates a layout, looks up its
 * controls, and in init registers the seek bar, the fader and a state listener on the player, then
 * wires the click handlers. The state listener keeps isPlaying, the buttons, the progress bar and
 * the panel in step with playback. The click listeners in this package also read and flip
 * isPlaying and fullscreen. The fullscreen button calls whatever fullscreenListener holds, so a
 * custom listener set later replaces the default toggle.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.fenlelia.motor.core.R
import com.fenlelia.motor.uikit.R as UikitR
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views.YouTubePlayerSeekBar
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.utils.FadeViewHelper as FadeHelper
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState as PlaybackState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer as Player
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener as PlayerEventListener

class YouTubePlayerUi(
    val youTubePlayerView: YouTubePlayerView,
    val youTubePlayer: Player,
) {
    /**
     * Inflated with no parent, so the root is not attached to any view here.
     */
    val root: View = View.inflate(youTubePlayerView.context, R.layout.custom_player_ui, null)
    /**
     * Each lookup uses !!, so a layout missing any of these ids throws while the object is being
     * built.
     */
    val panel: View = root.findViewById(R.id.panel)!!
    val controlsContainer: View = root.findViewById(R.id.controls_container)!!
    val extraViewsContainer: LinearLayout = root.findViewById(R.id.extra_views_container)!!
    val videoTitle: TextView = root.findViewById(R.id.video_title)!!
    val videoCurrentTimeTextView: TextView = root.findViewById(R.id.live_video_indicator)!!
    val progress: ProgressBar = root.findViewById(R.id.progress)!!
    val menuButton: ImageView = root.findViewById(R.id.menu_button)!!
    val playPauseButton: ImageView = root.findViewById(R.id.play_pause_button)!!
    val youtubeButton: ImageView = root.findViewById(R.id.youtube_button)!!
    val muteButton: ImageView = root.findViewById(R.id.mute_button)!!
    val fullscreenButton: ImageView = root.findViewById(R.id.fullscreen_button)!!
    val customActionLeftButton: ImageView = root.findViewById(R.id.custom_action_left_button)!!
    val customActionRightButton: ImageView = root.findViewById(R.id.custom_action_right_button)!!
    val seekBar: YouTubePlayerSeekBar = root.findViewById(R.id.youtube_player_seekbar)!!
    /**
     * The fader is tied to controlsContainer, and it also receives player events once init
     * registers it.
     */
    val controlsFader: FadeHelper = FadeHelper(controlsContainer)

    /**
     * Starts false and is changed by the state listener: PLAYING sets it true, PAUSED and ENDED
     * set it false, and other states leave it as it is.
     */
    var isPlaying: Boolean = false
    var fullscreen: Boolean = false
    val playPauseEnabled = true
    /**
     * Assigned in init, so it is set before any click can read it; ControlClickListener mode 0
     * also calls it.
     */
    var fullscreenListener: View.OnClickListener
    var actionListener: View.OnClickListener

    /** What the fullscreen button does, in place of the default toggle. */
    fun setCustomFullscreenButtonClickListener(listener: View.OnClickListener) {
        fullscreenListener = listener
    }

    /** What the mute button does. */
    fun setCustomMuteButtonClickListener(listener: View.OnClickListener) {
        // Replaces the VideoClickListener that init installs on the mute button.
        muteButton.setOnClickListener(listener)
    }

    fun setPlayPauseIcon(shouldIconToPlay: Boolean) {
        // true gives the pause drawable and false gives the play drawable.
        val playDrawable: Int = if (shouldIconToPlay) UikitR.drawable.uikit_ic_pause_s else UikitR.drawable.uikit_ic_play_s
        playPauseButton.setImageResource(playDrawable)
    }

    init {
        youTubePlayer.addListener(seekBar)
        youTubePlayer.addListener(controlsFader)
        youTubePlayer.addListener(object : PlayerEventListener() {
            override fun onVideoId(youTubePlayer: Player, videoId: String) {
                // Rebinds the YouTube button for each new video id, so the button uses the most
                // recently reported video.
                youtubeButton.setOnClickListener(YouTubeButtonClickListener(videoId, this@YouTubePlayerUi, this))
            }

            override fun onStateChange(youTubePlayer: Player, state: PlaybackState) {
                when (state) {
                    PlaybackState.PAUSED -> {
                        isPlaying = false
                    }
                    PlaybackState.PLAYING -> {
                        isPlaying = true
                    }
                    PlaybackState.ENDED -> {
                        isPlaying = false
                    }
                    else -> {}
                }

                setPlayPauseIcon(!isPlaying)
                when (state) {
                    // These three states hide the progress bar, clear the panel colour and show
                    // the play/pause button, which gets the pause icon only while PLAYING; every
                    // other state gets the play icon.
                    PlaybackState.PLAYING, PlaybackState.PAUSED, PlaybackState.VIDEO_CUED -> {
                        panel.setBackgroundColor(panel.context.getColor(android.R.color.transparent))
                        progress.visibility = View.GONE
                        if (playPauseEnabled) playPauseButton.visibility = View.VISIBLE
                        setPlayPauseIcon(state == PlaybackState.PLAYING)
                    }
                    else -> {
                        setPlayPauseIcon(false)
                    }
                }

                when (state) {
                    // Buffering shows the progress bar, hides the play/pause button while keeping
                    // its space and removes both custom action buttons. For example, PLAYING
                    // followed by BUFFERING leaves isPlaying true but shows the play icon.
                    PlaybackState.BUFFERING -> {
                        progress.visibility = View.VISIBLE
                        panel.setBackgroundColor(panel.context.getColor(android.R.color.transparent))
                        if (playPauseEnabled) playPauseButton.visibility = View.INVISIBLE
                        customActionLeftButton.visibility = View.GONE
                        customActionRightButton.visibility = View.GONE
                    }
                    else -> {}
                }

                when (state) {
                    // Unstarted hides the progress bar and shows the play/pause button, leaving
                    // the icon as set above.
                    PlaybackState.UNSTARTED -> {
                        progress.visibility = View.GONE
                        if (playPauseEnabled) playPauseButton.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }
        })
        // The fullscreen button calls whatever fullscreenListener holds at click time; it starts
        // as the toggle: fullscreen fills the parent both ways, otherwise the height wraps content.
        fullscreenListener = View.OnClickListener {
            fullscreen = !fullscreen
            // Assigning layoutParams back is what makes the view request a new layout.
            youTubePlayerView.layoutParams = youTubePlayerView.layoutParams.apply {
                width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
                height = if (fullscreen) android.view.ViewGroup.LayoutParams.MATCH_PARENT else android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        actionListener = ActionClickListener()
        seekBar.setYoutubePlayerSeekBarListener(object : com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views.YouTubePlayerSeekBarListener {
            // Dragging the seek bar seeks the player to the chosen time.
            override fun seekTo(time: Float) = youTubePlayer.seekTo(time)
        })
        // Each tap on the panel fades the controls out when visible and in otherwise.
        panel.setOnClickListener { controlsFader.fade(if (controlsFader.isVisible) 0.0f else 1.0f) }
        // Toggles on isPlaying, which changes only once the player reports the new state.
        playPauseButton.setOnClickListener { if (isPlaying) youTubePlayer.pause() else youTubePlayer.play() }
        fullscreenButton.setOnClickListener { fullscreenListener.onClick(fullscreenButton) }
        muteButton.setOnClickListener(VideoClickListener(this, 0))
    }

}
