/*
 * Typed access to the YouTube card: the YouTubePlayerView with the thumbnail and play button shown
 * over it, in a FrameLayout root. Callers either inflate it, which binds right away, or bind a
 * view already inflated.
 */
package coches.net.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import coches.net.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * View binding of the gallery's YouTube card, card_galley_video_youtube_manual.xml: its player does
 * not initialise itself, since the holder initialises it with its own options.
 */
class CardGalleyVideoYoutubeBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val youtubePlayerView: YouTubePlayerView,
    @JvmField val imageThumbnail: ImageView,
    @JvmField val playButton: ImageView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * The layout read is card_galley_video_youtube_manual, so changes to the card's views go
         * there, and bind must stay in step with its ids.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CardGalleyVideoYoutubeBinding =
            bind(inflater.inflate(R.layout.card_galley_video_youtube_manual, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Every listed id is required: youtubePlayerView, imageThumbnail and playButton. If one is
         * missing, the !! throws before the binding exists.
         */
        @JvmStatic
        fun bind(view: View): CardGalleyVideoYoutubeBinding = CardGalleyVideoYoutubeBinding(
            view as FrameLayout,
            view.findViewById<YouTubePlayerView>(R.id.youtubePlayerView)!!,
            view.findViewById<ImageView>(R.id.imageThumbnail)!!,
            view.findViewById<ImageView>(R.id.playButton)!!,
        )
    }
}
