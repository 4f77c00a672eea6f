package app.ui4

import app.ui.AdCallbackData

import databinding.CardVideoBinding

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.net.Uri
import android.view.View

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.e_2
import androidx.recyclerview.widget.RecyclerView

import app.di2.ScreenActionHandler

import app.viewbinding.Animators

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
    lateinit var player: e_2
    var itemPosition: Int = 0

    var videoUri: Uri? = null

    var video: AdCallbackData? = null
    fun getPlayer(): ExoPlayer = player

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

        // When the animator ends, a ScreenActionHandler with this holder and operation 4 runs.
        Animators.runOnEnd(
            animator,
            ScreenActionHandler(this@VideoViewHolder, 4)
        )
    }
}
