/*
 * Supplies a RecyclerView with one ad's media: up to ten picture cards, an optional video card, a
 * closing contact card, or a single placeholder when there are no pictures. The url list is padded
 * when the adapter is built, so the video and contact slots each map to an index of it, and
 * getItemViewType chooses the card kind from the position. An in-app video is played over HLS by
 * one ExoPlayer, which exists only for primary placement. That player is built when the adapter is
 * attached to a RecyclerView, handed to the video holder on each bind, and released on detach. The
 * public callback properties are passed on to the video holders.
 */
package app.ads.gallery

import ads.AdData
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.recyclerview.widget.RecyclerView
import app.ui4.ClickDispatcher
import app.ui4.VideoStateListener
import app.ui4.VideoViewHolder
import app.ui4.YouTubeViewHolder
import coches.net.databinding.CardAdBinding
import coches.net.databinding.CardGalleyContactBinding
import coches.net.databinding.CardGalleyVideoBinding
import coches.net.databinding.CardGalleyVideoYoutubeBinding
import app.ui.AdCallbackData
import app.ui.AdSlotType
import app.ui.MediaContent.MediaVariant as Video
import app.ui.ControlClickListener
import app.ui.PlaybackStatus
import app.ui.VideoClickListener
import app.ui.VideoPlacement
import com.fenlelia.motor.uikit.R as UiKitResources
import contact.ContactOrigin
import ui.navigation.AdRequestFactory
import listeners.PlayButtonClickListener
import logging.DebugLog
import androidx.media3.datasource.DefaultHttpDataSource
import app.analytics.events.AdListTracker
import app.analytics.events.LastPictureSeenEvent

/**
 * The lifecycle is used only by the YouTube holder. Whether a video card appears, and in which
 * slot, depends on videoModel.
 */
class AdGalleryAdapter(
    private val lifecycle: Lifecycle,
    private val videoModel: AdCallbackData?,
    private val adPosition: Int,
    private val slotId: String?,
    urls: List<String>,
    private val imageLoader: AdRequestFactory,
    private val adListTracker: AdListTracker,
    private val adData: AdData?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Playback starts on bind only when this and videoModel.autoPlay are both true. When this is
     * false, the play button is animated instead.
     */
    var autoPlay: Boolean = false
    /**
     * This must stay declared above urls. Property initializers run in order, so the cap would
     * still read 0 if it were initialized later.
     */
    private val MAX_PICTURES_COUNT = 10
    /**
     * isVideoAdded recomputes this on every getItemViewType call. Until then it stays at -1.
     */
    private var videoPosition = -1
    var onItemClick: (() -> Unit)? = null
    /**
     * Every video bind shares this player. It exists only for primary placement and only between
     * attach and detach.
     */
    private var player: ExoPlayer? = null
    /**
     * This is kept so that a rebind can remove the previous listener from the shared player before
     * it adds a new one.
     */
    private var videoStateListener: VideoStateListener? = null

    // The video slot and the closing contact card both reuse the first picture.
    private val urls = if (urls.isNotEmpty() && videoModel != null) {
        // Worked example with pictures [a, b, c] and a video: a compact slot gives [a, a, b, c, a]
        // with the video at 0. Other slot types give [a, b, c, a, a] with the video at 3, which
        // isVideoAdded finds as size minus 2. Without a video the list is [a, b, c, a].
        val videoPosition = if (videoModel.slotType.value == AdSlotType.Compact.value) {
            0
        } else {
            urls.count()
        }
        if (videoPosition == 0) {
            (urls.take(MAX_PICTURES_COUNT).toMutableList()
                .apply { add(videoPosition, urls.first()) }) + urls.first()
        } else {
            urls.take(MAX_PICTURES_COUNT) + urls.first() + urls.first()
        }
    } else if (urls.isNotEmpty()) {
        (urls.take(MAX_PICTURES_COUNT) + urls.first())
    } else {
        // This branch is reached only with no pictures, so the list is empty and getItemCount
        // reports one placeholder.
        urls.take(MAX_PICTURES_COUNT)
    }

    /**
     * The YouTube holder receives these callbacks when it is created. Assigning a new one later
     * reaches only holders created after that.
     */
    var onVideoStatusChanged: (PlaybackStatus, Video) -> Unit = { _, _ -> }
    var onVideoError: (Video.Embedded) -> Unit = { _ -> }
    var onVideoFullScreenClick: (Video.Embedded) -> Unit = {}
    var onVideoYouTubePlayClick: (youTubeId: String, videoModel: AdCallbackData?) -> Unit =
        { _, _ -> }
    var onVideoYamsPlayClick: (videoUrl: String, videoModel: AdCallbackData?) -> Unit =
        { _, _ -> }

    private sealed class GalleryViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private class AdImageViewHolder(
        private val binding: CardAdBinding,
        private val imageLoader: AdRequestFactory,
    ) : GalleryViewHolder(binding.root) {
        fun bind(url: String, onItemClick: (() -> Unit)?) {
            binding.adListItemImgThumbnail.let { photo ->
                imageLoader.load(photo, url)
            }
            binding.adListItemImgThumbnail.setOnClickListener(ControlClickListener(onItemClick, 2))
        }
    }

    private class PlaceholderViewHolder(
        private val binding: CardAdBinding,
    ) : GalleryViewHolder(binding.root) {
        /**
         * The placeholder image is set once, at creation, because this holder never shows anything
         * else.
         */
        init {
            binding.adListItemImgThumbnail.setImageResource(UiKitResources.drawable.uikit_placeholder_no_photo)
        }

        fun bind(onItemClick: (() -> Unit)?) {
            binding.adListItemImgThumbnail.setOnClickListener(VideoClickListener(onItemClick, 1))
        }
    }

    private class AdViewHolder(
        private val binding: CardGalleyContactBinding,
        private val imageLoader: AdRequestFactory,
        private val adData: AdData?,
    ) : GalleryViewHolder(binding.root) {
        /**
         * The thumbnail gets no click handler here. The contact view receives the ad position, the
         * slot id and the ad's province ids, which are null when adData is absent.
         */
        fun bind(url: String, adPosition: Int, slotId: String?) {
            binding.let { b ->
                b.adListItemImgThumbnail.let { photo ->
                    imageLoader.load(photo, url)
                }
                b.adListItemImgThumbnail.setOnClickListener(null)
                b.contactPhoneScreen.updateAdInfo(adPosition, ContactOrigin.UrlParams(adData?.provinceIds), slotId)
            }
        }
    }

    /**
     * This releases the player but keeps the reference. A later attach builds a new player, and
     * does so only for primary placement.
     */
    private fun clearPlayer() {
        player?.let {
            it.release()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Secondary (YouTube) videos are not played through ExoPlayer, so no player is built for
        // them.
        if (videoModel != null && videoModel.placement == VideoPlacement.Primary) {
            player = ExoPlayer.Builder(recyclerView.context).build()
        }
    }

    /**
     * This has a side effect: it stores the video slot index. A compact slot uses 0; any other
     * slot uses the second-to-last entry, just ahead of the contact card.
     */
    private fun isVideoAdded(): Boolean {
        if (videoModel != null) {
            videoPosition =
                if (videoModel.slotType.value == AdSlotType.Compact.value) {
                    0
                } else {
                    urls.count() - 2
                }
        }
        return videoModel != null
    }

    override fun getItemViewType(position: Int): Int {
        if (this.isVideoAdded()) {
            // With a video but no pictures, the single item is still the placeholder.
            if (urls.isEmpty()) return VIEW_TYPE_PLACEHOLDER
            return when (position) {
                videoPosition -> {
                    // A video model with any other placement leaves its slot as a plain image.
                    when (videoModel?.placement) {
                        VideoPlacement.Primary -> VIEW_TYPE_YAMS_VIDEO
                        VideoPlacement.Secondary -> VIEW_TYPE_YT_VIDEO
                        else -> VIEW_TYPE_IMAGE
                    }
                }

                // When pictures exist, the last entry is the contact card.
                urls.count() - 1 -> VIEW_TYPE_CONTACT
                else -> VIEW_TYPE_IMAGE
            }
        }

        return when {
            urls.isEmpty() -> VIEW_TYPE_PLACEHOLDER
            position == urls.size - 1 -> VIEW_TYPE_CONTACT
            else -> VIEW_TYPE_IMAGE
        }
    }

    private fun RecyclerView.Adapter<RecyclerView.ViewHolder>.createYamsViewHolder(parent: ViewGroup): VideoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return VideoViewHolder(
            CardGalleyVideoBinding.inflate(inflater, parent, false),
            onVideoYamsPlayClick,
        )
    }

    private fun RecyclerView.Adapter<RecyclerView.ViewHolder>.createYouTubePlayerViewHolder(parent: ViewGroup): YouTubeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return YouTubeViewHolder(
            binding = CardGalleyVideoYoutubeBinding.inflate(inflater, parent, false),
            lifecycle = lifecycle,
            onVideoYouTubePlayClick = onVideoYouTubePlayClick,
            onYoutubeClick = onVideoStatusChanged,
            onVideoError = onVideoError,
            onVideoFullScreenClick = onVideoFullScreenClick,
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        DebugLog.log("onCreateViewHolder")
        // Each view type returned by getItemViewType maps to exactly one holder class, and an
        // unrecognised type throws.
        return when (viewType) {
            VIEW_TYPE_IMAGE -> {
                val binding = CardAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AdImageViewHolder(binding, imageLoader)
            }

            VIEW_TYPE_YAMS_VIDEO -> createYamsViewHolder(parent)
            VIEW_TYPE_YT_VIDEO -> createYouTubePlayerViewHolder(parent)
            VIEW_TYPE_PLACEHOLDER -> {
                val binding =
                    CardAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PlaceholderViewHolder(binding)
            }

            VIEW_TYPE_CONTACT -> {
                val binding = CardGalleyContactBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AdViewHolder(binding, imageLoader, adData)
            }

            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }

    override fun getItemCount(): Int {
        // With no pictures there is still one item, so the placeholder can be shown.
        return if (urls.isEmpty()) {
            1
        } else {
            urls.size
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // The base implementation forwards to the two-argument onBindViewHolder, so the common
        // bind runs before the player setup below.
        super.onBindViewHolder(holder, position, payloads)

        if (holder is VideoViewHolder) {
            // Without a player (non-primary placement, or not attached yet), the video card is
            // bound but receives no media.
            val adapterPlayer = player ?: return
            val mediaSource = HlsMediaSource.Factory(DefaultHttpDataSource.Factory())
                .createMediaSource(MediaItem.fromUri(holder.hlsUri))

            holder.player = adapterPlayer

            // Any previous playback on the shared player is stopped before it is pointed at this
            // holder's HLS stream.
            adapterPlayer.stop()
            holder.player.setMediaSource(mediaSource)

            DebugLog.log("actions on video $autoPlay${videoModel?.autoPlay}")
            holder.player.prepare()
            // Playback starts muted.
            holder.player.volume = 0F

            holder.binding.playButton.setOnClickListener(PlayButtonClickListener(holder, 1))
            holder.binding.videoView.setOnClickListener(ClickDispatcher(holder, 0))

            // Example: if autoPlay is true but the model's autoPlay is false, the button is not
            // animated, the thumbnail and button stay visible, and nothing plays.
            if (!autoPlay) holder.animatePlayButton(holder.binding.playButton)

            if (autoPlay && videoModel?.autoPlay == true) {
                holder.binding.imageThumbnail.visibility = View.INVISIBLE
                holder.binding.playButton.visibility = View.INVISIBLE
                holder.player.play()
            }

            // Removing the previous listener keeps only one VideoStateListener on the shared
            // player across rebinds.
            videoStateListener?.let { adapterPlayer.removeListener(it) }
            val stateListener = VideoStateListener(holder)
            videoStateListener = stateListener
            holder.player.addListener(stateListener)
            // Attaching the player to the view comes last, after the source, listeners and
            // visibility are set.
            holder.binding.videoView.player = holder.player
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (holder) {
            is AdImageViewHolder -> {
                // The url at this position already accounts for the padding, so image positions
                // index urls directly.
                holder.bind(url = urls[position], onItemClick)
            }

            is PlaceholderViewHolder ->
                holder.bind(onItemClick)

            is YouTubeViewHolder ->
                holder.bind(
                    embedded =
                        (videoModel?.media as Video.Embedded),
                    firstImage = urls.first(),
                    videoModel = videoModel,
                    adPosition = adPosition,
                )

            is AdViewHolder -> {
                holder.bind(url = urls[position], adPosition, slotId)
                // The last-picture event is tracked each time the contact card is bound, including
                // rebinds after scrolling back to it.
                adListTracker.track(LastPictureSeenEvent.INSTANCE)
            }

            is VideoViewHolder ->
                holder.bind(
                    url = videoModel?.url ?: "",
                    imageLoader = imageLoader,
                    firstImage = urls.first(),
                    onVideoYamsPlayClick = onVideoYamsPlayClick,
                    videoModel = videoModel,
                    adPosition = adPosition,
                )
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // The player is released so it does not outlive the RecyclerView.
        clearPlayer()
    }

    companion object {
        /**
         * These values only need to be distinct, because getItemViewType and onCreateViewHolder
         * both read these same constants.
         */
        private const val VIEW_TYPE_IMAGE = 0
        private const val VIEW_TYPE_CONTACT = 1
        private const val VIEW_TYPE_PLACEHOLDER = 2
        private const val VIEW_TYPE_YAMS_VIDEO = 3
        private const val VIEW_TYPE_YT_VIDEO = 4
    }
}
