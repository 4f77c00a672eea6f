package ad.detail

import androidx.core.view.isInvisible
import androidx.media3.common.Player

/** Uncovers a gallery video once it plays: its thumbnail and play button step aside. */
class VideoPlayerListener(
    private val holder: ImageViewPagerAdapter.PagerViewHolder.VideoDetailHolder,
) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            holder.binding.imageThumbnail.isInvisible = true
            holder.binding.playButton.isInvisible = true
        }
    }
}
