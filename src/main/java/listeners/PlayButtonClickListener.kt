package listeners

import android.view.View
import app.ui4.VideoViewHolder

/** Kind 1: the play button of a gallery video starts it, uncovering the video and reporting the play. */
class PlayButtonClickListener(private val holder: VideoViewHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // INVISIBLE rather than GONE keeps their space in the layout while the video plays.
        holder.binding.imageThumbnail.visibility = View.INVISIBLE
        holder.binding.playButton.visibility = View.INVISIBLE
        holder.player.play()
        holder.video?.let { holder.onVideoYamsPlayClick(holder.hlsUri.toString(), it) }
    }
}
