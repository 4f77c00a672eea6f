// Stand-in for the YouTube player custom-ui module's controls fader (not served): shows the controls while paused, hides them while playing.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.utils

import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class FadeViewHelper(private val targetView: View) : AbstractYouTubePlayerListener() {
    /** Whether the controls show now. */
    var isVisible: Boolean = true
        private set

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        fade(if (state == PlayerConstants.PlayerState.PLAYING) 0f else 1f)
    }

    /** Fades the controls to [finalAlpha]: 0 hides them, 1 shows them. */
    fun fade(finalAlpha: Float) {
        isVisible = finalAlpha > 0f
        targetView.animate().alpha(finalAlpha).setDuration(300).start()
    }
}
