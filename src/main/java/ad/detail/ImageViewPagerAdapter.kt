/*
 * Shows an ad's detail gallery as a list of pages: photos loaded with Coil, plus at most one video
 * page that either streams HLS through an ExoPlayer or plays a YouTube video. setImages turns
 * photo URLs and the adapter's media into ImageHolder items, getItemViewType maps each item to a
 * view type, onCreateViewHolder inflates the matching binding and passes in the current callbacks,
 * and onBindViewHolder loads the content. The video URL, YouTube ID and autoplay flag come from
 * the adapter's media, not from the list items. One ExoPlayer, built when the adapter attaches to
 * a RecyclerView, is shared by every streamed-video page. YouTube pages remove the player
 * listeners from their previous bind before adding new ones.
 */
package ad.detail

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import logging.DebugLog
import app.ui.AdCallbackData
import app.ui.AdSlotType
import app.ui.VideoPlacement
import app.ui.MediaContent.MediaVariant as Video
import app.ui.MediaContent.MediaVariant.Embedded
import app.ui.PlaybackStatus
import app.ui.YouTubePlayerUi
import coil.load
import com.fenlelia.motor.features.addetail.R
import com.fenlelia.motor.features.addetail.databinding.CardGalleyVideoDetailBinding
import com.fenlelia.motor.features.addetail.databinding.CardGalleyVideoYoutubeBinding
import com.fenlelia.motor.features.addetail.databinding.ItemImageViewBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * lifecycle is passed to YouTube holders, media supplies the video source and autoplay flag, and
 * onClickListener receives the position of a tapped photo.
 */
class ImageViewPagerAdapter(
    private val lifecycle: Lifecycle,
    var media: AdCallbackData?,
    private val onClickListener: (Int) -> Unit,
) :
    ListAdapter<ImageViewPagerAdapter.ImageHolder, ImageViewPagerAdapter.PagerViewHolder>(AdDiffCallback()) {

    /**
     * This is null until onAttachedToRecyclerView runs, and while it is null onBindViewHolder
     * skips all video setup.
     */
    var player: ExoPlayer? = null
    /**
     * This is the one VideoPlayerListener the adapter keeps on the shared player, so each bind can
     * remove the previous one.
     */
    private var videoPlayerListener: Player.Listener? = null
    /**
     * These callbacks default to no-ops. Each new holder gets a copy of their current values, so
     * assign them before holders are created.
     */
    var onVideoStatusChanged: (PlaybackStatus, Video) -> Unit = { _, _ -> }
    var onVideoError: (Embedded) -> Unit = { _ -> }
    var onVideoFullScreenClick: (Embedded) -> Unit = {}
    var onVideoDetailFullScreenClick: (String) -> Unit = {}
    var onVideoYamsPlayClick: (String) -> Unit = {}
    private val onVideoMuteClickDefault: () -> Unit = {}

    /**
     * Each item class maps to its holder's companion viewType, which onCreateViewHolder matches
     * again.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ImageHolder.Empty -> PagerViewHolder.PlaceholderHolder.viewType
        is ImageHolder.Image -> PagerViewHolder.ImageViewHolder.viewType
        is ImageHolder.VideoDetail -> PagerViewHolder.VideoDetailHolder.viewType
        is ImageHolder.YoutubeDetail -> PagerViewHolder.YoutubeDetailHolder.viewType
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The player uses the RecyclerView's context and is created before any bind of this
        // adapter.
        player = ExoPlayer.Builder(recyclerView.context).build()
    }

    /**
     * Content is bound per holder type first. The shared ExoPlayer is then wired only to a
     * streamed-video holder.
     */
    override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
        when (holder) {
            is PagerViewHolder.PlaceholderHolder -> {}
            is PagerViewHolder.ImageViewHolder -> {
                val item = getItem(position) as ImageHolder.Image
                holder.binding.imageView.load(item.url)
                // The listener reports the position captured at bind time.
                holder.binding.imageView.setOnClickListener { onClickListener(position) }
            }
            is PagerViewHolder.VideoDetailHolder -> {
                // The stream URL comes from the adapter's media, so every streamed-video page
                // plays the same source.
                val url = media?.url ?: ""
                holder.media = media
                val item = getItem(position) as ImageHolder.VideoDetail
                holder.hlsUri = Uri.parse(url)
                holder.binding.imageThumbnail.load(item.firstImage)
                holder.binding.imageThumbnail.isVisible = true
            }
            is PagerViewHolder.YoutubeDetailHolder -> {
                // This cast needs non-null media whose media is Embedded, otherwise it throws
                // before anything is bound.
                val embedded = media?.media as Embedded
                val autoPlay = media?.autoPlay ?: false
                val item = getItem(position) as ImageHolder.YoutubeDetail
                holder.binding.imageThumbnail.load(item.firstImage)
                holder.binding.imageThumbnail.isVisible = true
                // Every bind registers a new callback on the same view, and the library runs it
                // once the player is ready.
                holder.binding.youtubePlayerView.getYouTubePlayerWhenReady(
                    PagerViewHolder.YoutubeDetailHolder.YoutubeInitListener(
                        lifecycle = holder.lifecycle,
                        youtubePlayerView = holder.binding.youtubePlayerView,
                        playView = holder.binding.playButton,
                        preView = holder.binding.imageThumbnail,
                        embedded = embedded,
                        onVideoStatusChanged = holder.onYoutubeClick,
                        onVideoError = holder.onVideoError,
                        onVideoFullScreenClick = holder.onVideoFullScreenClick,
                        onVideoMuteClick = holder.onVideoMuteClick,
                        autoPlay = autoPlay,
                        playerListeners = holder.playerListeners
                    )
                )
            }
        }
        // Setup runs only when the shared player exists, which it does after the adapter attaches
        // to a RecyclerView.
        if (holder is PagerViewHolder.VideoDetailHolder) {
            val exoPlayer = player
            if (exoPlayer != null) {
                holder.apply {
                    // hlsUri must already be set, and it is, earlier in this same bind.
                    val mediaSrc =
                        HlsMediaSource.Factory(DefaultHttpDataSource.Factory())
                            .createMediaSource(MediaItem.fromUri(hlsUri))
                    // The holder keeps the shared player so its click handlers below can reach it.
                    player = exoPlayer
                    // The player is shared by all video holders, so it is reset before loading this stream
                    exoPlayer.stop()
                    exoPlayer.setMediaSource(mediaSrc)
                    val autoPlay = this@ImageViewPagerAdapter.media?.autoPlay
                    exoPlayer.prepare()
                    // Streams start muted, and the sound button below switches the volume.
                    exoPlayer.volume = 0f

                    // Inside apply, this name resolves to the holder's (String) callback, which
                    // onCreateViewHolder filled with onVideoDetailFullScreenClick, not the
                    // adapter's Embedded callback.
                    holder.binding.playButton.setOnClickListener {
                        onVideoFullScreenClick(hlsUri.toString())
                    }

                    with(binding.videoView) {
                        setOnClickListener {
                            onVideoFullScreenClick(hlsUri.toString())
                        }

                        findViewById<FrameLayout>(com.fenlelia.motor.core.R.id.exo_fullscreen_button)
                            ?.setOnClickListener {
                                onVideoFullScreenClick(hlsUri.toString())
                            }
                        findViewById<FrameLayout>(com.fenlelia.motor.core.R.id.sound_button_button)
                            ?.setOnClickListener {
                                // The volume toggles between 0 and 1: muted at bind, the first tap
                                // sets 1 and the second sets 0 again. Any other volume also goes
                                // to 0.
                                this@apply.player.volume = if (this@apply.player.volume == 0f) 1f else 0f
                            }
                    }

                    // Playback starts only when autoPlay is true; null or false leaves the
                    // thumbnail and play button showing.
                    if (autoPlay == true) {
                        binding.imageThumbnail.isInvisible = true
                        binding.playButton.isInvisible = true
                        player.play()
                        // autoPlay is true only when the adapter's media is non-null, and
                        // holder.media was set to that same object in this bind, so the !! holds.
                        onVideoYamsPlayClick(media!!.url)
                    }
                    // Removing the last listener first keeps only one VideoPlayerListener on the
                    // shared player, however many binds happen.
                    videoPlayerListener?.let { exoPlayer.removeListener(it) }
                    player.addListener(VideoPlayerListener(holder).also { videoPlayerListener = it })
                    with(holder.binding.videoView) {
                        setShowFastForwardButton(false)
                        setShowNextButton(false)
                        setShowPreviousButton(false)
                        setShowRewindButton(false)
                        player = this@apply.player
                    }
                }
            }
        }
    }

    /**
     * The photos, one page each, and the video's page over the first photo: first when its slot
     * is First, else last. An embedded video plays in the YouTube page, any other streams.
     */
    fun setImages(images: List<String>) {
        // The first photo becomes the video page's thumbnail.
        val first = images.firstOrNull().orEmpty()
        val photos = images.map { ImageHolder.Image(it) }
        submitList(media?.let {
            // The choice follows placement alone. Secondary builds a YouTube page and needs media
            // to be Embedded, whose url serves as the video ID. Any other placement builds a
            // streamed page from media's url.
            val video = if (it.placement == VideoPlacement.Secondary) ImageHolder.YoutubeDetail((it.media as Embedded).url, first)
                else ImageHolder.VideoDetail(it.url, first)
            // Slots are compared by value. For example, photos [a, b] with a First slot give
            // [video, a, b], and any other slot gives [a, b, video]; an empty photo list gives
            // just [video].
            if (it.slotType.value == AdSlotType.First.value) listOf(video) + photos else photos + video
        } ?: photos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
        DebugLog.d("viewType $viewType")
        return when (viewType) {
            PagerViewHolder.PlaceholderHolder.viewType -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_image_view, parent, false)
                val binding = ItemImageViewBinding.bind(view)

                // The layout's root must be an ImageView, since itemView is cast to one to show
                // the no-photo drawable.
                PagerViewHolder.PlaceholderHolder(binding.root).apply {
                    (itemView as ImageView).apply {
                        this.setImageResource(com.fenlelia.motor.uikit.R.drawable.uikit_placeholder_no_photo)
                        this.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                }
            }
            PagerViewHolder.ImageViewHolder.viewType -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_image_view, parent, false)
                val binding = ItemImageViewBinding.bind(view)
                PagerViewHolder.ImageViewHolder(binding)
            }
            PagerViewHolder.VideoDetailHolder.viewType -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_galley_video_detail, parent, false)
                val binding = CardGalleyVideoDetailBinding.bind(view)
                // The callbacks are captured here, so reassigning the adapter's properties later
                // reaches only holders created afterwards.
                PagerViewHolder.VideoDetailHolder(binding, onVideoDetailFullScreenClick, onVideoYamsPlayClick)
            }
            PagerViewHolder.YoutubeDetailHolder.viewType -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_galley_video_youtube, parent, false)
                val binding = CardGalleyVideoYoutubeBinding.bind(view)
                // YouTube holders always get the no-op mute callback.
                PagerViewHolder.YoutubeDetailHolder(lifecycle, binding, onVideoStatusChanged, onVideoError, onVideoFullScreenClick, onVideoMuteClickDefault)
            }
            else -> error("Unknown viewType $viewType")
        }
    }

    /**
     * Page models, one per pager page. setImages never produces Empty, and firstImage is the
     * thumbnail shown before playback.
     */
    sealed class ImageHolder {

        object Empty : ImageHolder()
        data class Image(val url: String) : ImageHolder()
        data class VideoDetail(val url: String, val firstImage: String) : ImageHolder()
        data class YoutubeDetail(val youtubeId: String, val firstImage: String) : ImageHolder()
    }

    /**
     * Each subclass's companion viewType is matched by getItemViewType and onCreateViewHolder, so
     * the values must stay distinct.
     */
    sealed class PagerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        class PlaceholderHolder(view: View) : PagerViewHolder(view) {
            companion object {
                val viewType = 0
            }
        }
        class ImageViewHolder(
            val binding: ItemImageViewBinding,
        ) : PagerViewHolder(binding.root) {

            companion object {
                val viewType = 1
            }
        }

        class VideoDetailHolder(
            val binding: CardGalleyVideoDetailBinding,
            val onVideoFullScreenClick: (String) -> Unit,
            val onVideoYamsPlayClick: (String) -> Unit,
        ) : PagerViewHolder(binding.root) {

            /**
             * The adapter assigns this during bind, and only when its player exists; reading it
             * earlier throws.
             */
            lateinit var player: ExoPlayer
            /**
             * This is reparsed from the adapter's media on every bind and feeds both the HLS
             * source and the fullscreen callbacks.
             */
            lateinit var hlsUri: Uri
            var media: AdCallbackData? = null

            var playbackPosition = 0

            companion object {
                val viewType = 3
            }
        }

        /**
         * This holder's lifecycle decides, through loadOrCueVideo, whether an autoplay video loads
         * or only cues.
         */
        class YoutubeDetailHolder(
            val lifecycle: Lifecycle,
            val binding: CardGalleyVideoYoutubeBinding,
            val onYoutubeClick: (PlaybackStatus, Video) -> Unit,
            val onVideoError: (Embedded) -> Unit,
            val onVideoFullScreenClick: (Embedded) -> Unit,
            val onVideoMuteClick: () -> Unit,
        ) : PagerViewHolder(binding.root) {

            /** The listeners the last bind added to the player; the next bind removes them. */
            val playerListeners = mutableListOf<YouTubePlayerListener>()

            companion object {
                val viewType = 4
            }

            /**
             * Runs when the YouTube player is ready. It replaces the old listeners, installs the
             * custom controls and loads the video.
             */
            class YoutubeInitListener(
                private val lifecycle: Lifecycle,
                private val youtubePlayerView: YouTubePlayerView,
                private val playView: View,
                private val preView: View,
                private val embedded: Embedded,
                private val onVideoStatusChanged: (PlaybackStatus, Video) -> Unit,
                private val onVideoError: (Embedded) -> Unit,
                private val onVideoFullScreenClick: (Embedded) -> Unit,
                onVideoMuteClick: () -> Unit,
                private val autoPlay: Boolean,
                private val playerListeners: MutableList<YouTubePlayerListener>,
            ) : YouTubePlayerCallback {
                private var playbackRequested: Int = 0

                override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                    // The same view's player survives rebinds. Without removing the earlier
                    // listeners, each state change would be reported once per past bind.
                    playerListeners.forEach { youTubePlayer.removeListener(it) }
                    playerListeners.clear()
                    // The tracker records the current playback second for the fullscreen button.
                    val tracker = YouTubePlayerTracker().also { playerListeners += it }
                    youTubePlayer.addListener(tracker)
                    YouTubePlayerUi(youtubePlayerView, youTubePlayer).apply {
                        setCustomFullscreenButtonClickListener {
                            // The copy carries the current position: a video at 42.5 seconds hands
                            // back an Embedded with second 42.5.
                            onVideoFullScreenClick(embedded.copy(second = tracker.currentSecond))
                        }
                        setCustomMuteButtonClickListener {
                            // This button calls mute on every tap.
                            youTubePlayer.mute()
                        }
                        // Only the left action button, the current time and the seek bar stay
                        // visible. The root then becomes the view's custom player UI.
                        customActionLeftButton.visibility = View.VISIBLE
                        youtubeButton.visibility = View.GONE
                        videoTitle.visibility = View.GONE
                        menuButton.visibility = View.GONE
                        seekBar.videoCurrentTimeTextView.visibility = View.VISIBLE
                        seekBar.seekBar.visibility = View.VISIBLE
                        youtubePlayerView.setCustomPlayerUi(root)
                    }
                    youTubePlayer.addListener(
                        YoutubeEventListener(
                            playView,
                            preView,
                            embedded,
                            onVideoStatusChanged,
                            onVideoError
                        ).also { playerListeners += it }
                    )
                    val time = embedded.second
                    val youtubeId = embedded.url
                    // With autoplay, loadOrCueVideo plays when the lifecycle is resumed and
                    // otherwise only cues. Without it, the video is cued at the given second and
                    // paused until the play button is tapped.
                    if (autoPlay) {
                        youTubePlayer.loadOrCueVideo(lifecycle, youtubeId, time)
                    }else {
                        youTubePlayer.cueVideo(youtubeId, time)
                        youTubePlayer.pause()
                    }

                    // Each bind replaces this listener, so a tap drives the latest player
                    // callback.
                    playView.setOnClickListener {
                        playbackRequested++
                        youTubePlayer.play()
                    }
                }
            }

            /**
             * Turns library player events into app callbacks and shows or hides the play button
             * and thumbnail.
             */
            class YoutubeEventListener(val playView: View, val preView: View,
                                       val youtube: Embedded, val onVideoStatusChanged: (PlaybackStatus, Video) -> Unit,
                                       val onVideoError: (Embedded) -> Unit): AbstractYouTubePlayerListener() {

                override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
                    super.onError(youTubePlayer, error)
                    // The failing Embedded is passed on, and the error name is logged.
                    onVideoError(youtube)
                    DebugLog.e("Error loading youtube video: " + error.name)
                }

                override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                    super.onStateChange(youTubePlayer, state)
                    // This is a one-to-one mapping. The when is exhaustive over the library enum,
                    // so a new library state stops compilation until it is mapped here.
                    val status = when (state) {
                        PlayerConstants.PlayerState.UNKNOWN -> PlaybackStatus.UNKNOWN
                        PlayerConstants.PlayerState.UNSTARTED -> PlaybackStatus.UNSTARTED
                        PlayerConstants.PlayerState.ENDED -> PlaybackStatus.ENDED
                        PlayerConstants.PlayerState.PLAYING -> PlaybackStatus.PLAYING
                        PlayerConstants.PlayerState.PAUSED -> PlaybackStatus.PAUSED
                        PlayerConstants.PlayerState.BUFFERING -> PlaybackStatus.BUFFERING
                        PlayerConstants.PlayerState.VIDEO_CUED -> PlaybackStatus.VIDEO_CUED
                    }
                    // Every state is reported, including UNKNOWN and UNSTARTED, before the overlay
                    // changes.
                    onVideoStatusChanged(status, youtube)
                    // ENDED and VIDEO_CUED show the play button and thumbnail; PLAYING, PAUSED and
                    // BUFFERING hide them; UNKNOWN and UNSTARTED leave them as they are.
                    when (status) {
                        PlaybackStatus.UNKNOWN -> {
                        }
                        PlaybackStatus.UNSTARTED -> {
                        }
                        PlaybackStatus.ENDED ->{
                            playView.visibility = View.VISIBLE
                            preView.visibility = View.VISIBLE
                        }
                        PlaybackStatus.PLAYING -> {
                            playView.visibility = View.GONE
                            preView.visibility = View.GONE
                        }
                        PlaybackStatus.PAUSED -> {
                            playView.visibility = View.GONE
                            preView.visibility = View.GONE
                        }
                        PlaybackStatus.BUFFERING -> {
                            playView.visibility = View.GONE
                            preView.visibility = View.GONE
                        }
                        PlaybackStatus.VIDEO_CUED -> {
                            playView.visibility = View.VISIBLE
                            preView.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }
}
