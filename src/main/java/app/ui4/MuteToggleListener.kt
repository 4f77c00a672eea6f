/*
 * Switches a YouTube player between muted and unmuted on each click. The muted flag on the
 * player-ready listener remembers the current state, and the icon of the clicked ImageView is
 * swapped to match.
 */
package app.ui4

import android.view.View
import android.widget.ImageView

import com.fenlelia.motor.uikit.R as UiKitResources

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer as VideoPlayer

/**
 * Un click sobre la acción personalizada alterna entre silenciado
 * y no silenciado.
 */
class MuteToggleListener(
    val state: YouTubeViewHolder.PlayerReadyListener,
    val player: VideoPlayer
) : View.OnClickListener {

    override fun onClick(v: View)
    {
        // The clicked view must be an ImageView, or the cast throws.
        val iv = v as ImageView

        // 0 means sound is on, so this click mutes; any other value unmutes and resets the flag to
        // 0.
        if (state.muted == 0)
        {
            iv.setImageResource(UiKitResources.drawable.uikit_ic_unmute)
            player.mute()
            state.muted = 1
        }
        else
        {
            iv.setImageResource(UiKitResources.drawable.uikit_ic_mute)
            player.unMute()
            state.muted = 0
        }
    }
}
