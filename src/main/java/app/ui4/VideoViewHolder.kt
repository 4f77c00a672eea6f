package app.ui4

import app.ui.AdCallbackData

import coches.net.databinding.CardGalleyVideoBinding as CardVideoBinding

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.net.Uri
import android.view.View

import androidx.media3.exoplayer.ExoPlayer
import androidx.core.animation.doOnEnd
import androidx.recyclerview.widget.RecyclerView

import ui.navigation.AdRequestFactory

/**
 * ViewHolder para videos reproducidos con ExoPlayer.
 *
 * @property binding                  acceso a las vistas de la tarjeta (generado por ViewBinding)
 * @property onVideoYamsPlayClick     acción con una cadena y los datos del video
 * @property player                   el player de video
 * @property video                    datos del video actual
 */
class VideoViewHolder(
    val binding: CardVideoBinding,
    onVideoYamsPlayClick: (String, AdCallbackData) -> Unit
) : RecyclerView.ViewHolder(binding.root)
{
    val onVideoYamsPlayClick = onVideoYamsPlayClick
    /**
     * Assign player before getPlayer() is called. Reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var player: ExoPlayer
    var itemPosition: Int = 0

    var videoUri: Uri? = null

    var video: AdCallbackData? = null
    val hlsUri: Uri get() = videoUri ?: Uri.EMPTY

    /** Shows the first picture over the video until it plays; the stream url, video and position are kept for the player. */
    fun bind(url: String, imageLoader: AdRequestFactory, firstImage: String, onVideoYamsPlayClick: (String, AdCallbackData?) -> Unit, videoModel: AdCallbackData?, adPosition: Int) {
        videoUri = Uri.parse(url)
        video = videoModel
        itemPosition = adPosition
        imageLoader.load(binding.imageThumbnail, firstImage)
        binding.imageThumbnail.visibility = View.VISIBLE
    }

    fun animatePlayButton(playBtn: View)
    {
        // Animates both scales back to 1.0 from their current values over 200 ms. A button already
        // at 1.0 gets no visible change.
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            playBtn,
            PropertyValuesHolder.ofFloat("scaleX", 1.0f),
            PropertyValuesHolder.ofFloat("scaleY", 1.0f)
        ).apply {
            duration = 200L
            start()
        }

        // When the animator ends, the button is hidden but keeps its space, and the player stops.
        animator.doOnEnd {
            playBtn.visibility = View.INVISIBLE
            player.stop()
        }
    }
}
