/*
 * Typed access to card_galley_video: a media3 PlayerView for playback plus the thumbnail, progress
 * bar and play button over it, all inside a FrameLayout root.
 */
package coches.net.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import coches.net.R

/** View binding of card_galley_video.xml, as the build would generate it. */
class CardGalleyVideoBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val videoView: PlayerView,
    @JvmField val imageThumbnail: ImageView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val playButton: ImageView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Inflating with the parent but not attaching lets the XML's layout params be resolved
         * against it. Attaching is then done by hand, only when asked.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CardGalleyVideoBinding =
            bind(inflater.inflate(R.layout.card_galley_video, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * The four lookups run once, in declaration order, and the first missing id stops the bind
         * with a NullPointerException. A root other than FrameLayout fails the cast before any
         * lookup.
         */
        @JvmStatic
        fun bind(view: View): CardGalleyVideoBinding = CardGalleyVideoBinding(
            view as FrameLayout,
            view.findViewById<PlayerView>(R.id.videoView)!!,
            view.findViewById<ImageView>(R.id.imageThumbnail)!!,
            view.findViewById<ProgressBar>(R.id.progressBar)!!,
            view.findViewById<ImageView>(R.id.playButton)!!,
        )
    }
}
