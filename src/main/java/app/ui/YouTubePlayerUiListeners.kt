package app.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

/** The custom actions' click; does nothing until a screen sets its own. */
class ActionClickListener : View.OnClickListener {
    override fun onClick(view: View?) = Unit
}

/** Mode 0: the mute button silences the video; mode 1: a tap on a gallery placeholder runs its optional item click. */
class VideoClickListener(private val target: Any?, private val mode: Int) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        when (mode) {
            0 -> (target as YouTubePlayerUi).youTubePlayer.mute()
            else -> (target as (() -> Unit)?)?.invoke()
        }
    }
}

/** Opens the video in the YouTube app (or the browser), paused here. */
class YouTubeButtonClickListener(
    private val videoId: String,
    private val ui: YouTubePlayerUi,
    private val listener: YouTubePlayerListener,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val context = ui.root.context
        ui.youTubePlayer.pause()
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$videoId"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
