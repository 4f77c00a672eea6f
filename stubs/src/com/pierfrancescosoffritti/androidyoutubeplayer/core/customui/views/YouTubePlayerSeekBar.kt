// Stand-in for the YouTube player custom-ui module's seek bar (not served): a time label and a seek bar that follow the player.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

/**
 * Lays a minute:second label beside a seek bar that fills the rest of the row; player reports set
 * the bar's range and position, every progress change rewrites the label, and releasing a drag
 * sends the chosen second to the registered listener.
 */
class YouTubePlayerSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), YouTubePlayerListener by object : AbstractYouTubePlayerListener() {} {

    val videoCurrentTimeTextView = TextView(context)
    val seekBar = SeekBar(context)
    private var listener: YouTubePlayerSeekBarListener? = null

    init {
        orientation = HORIZONTAL
        addView(videoCurrentTimeTextView)
        addView(seekBar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                videoCurrentTimeTextView.text = "%d:%02d".format(progress / 60, progress % 60)
            }

            override fun onStartTrackingTouch(bar: SeekBar) = Unit

            override fun onStopTrackingTouch(bar: SeekBar) {
                listener?.seekTo(bar.progress.toFloat())
            }
        })
    }

    fun setYoutubePlayerSeekBarListener(listener: YouTubePlayerSeekBarListener) {
        this.listener = listener
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        seekBar.progress = second.toInt()
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
        seekBar.max = duration.toInt()
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) = Unit
}

/** Told where the user dragged the seek bar to, in seconds. */
interface YouTubePlayerSeekBarListener {
    fun seekTo(time: Float)
}
