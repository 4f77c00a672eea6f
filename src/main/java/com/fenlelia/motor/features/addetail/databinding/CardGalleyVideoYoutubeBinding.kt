/*
 * Holds the views of the YouTube gallery card. inflate builds card_galley_video_youtube, attaching
 * it only when asked and when a parent is given. bind casts the root to FrameLayout and finds the
 * YouTube player, thumbnail and play button by id.
 */
package com.fenlelia.motor.features.addetail.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.fenlelia.motor.features.addetail.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/** View binding of card_galley_video_youtube.xml, as the build would generate it. */
class CardGalleyVideoYoutubeBinding private constructor(
    private val rootView: FrameLayout,
    val youtubePlayerView: YouTubePlayerView,
    val imageThumbnail: ImageView,
    val playButton: ImageView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * With attachToParent true but a null parent, nothing is added, yet the binding is still
         * returned.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CardGalleyVideoYoutubeBinding =
            bind(inflater.inflate(R.layout.card_galley_video_youtube, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Each !! throws NullPointerException if its id is missing; a root that is not a
         * FrameLayout throws ClassCastException.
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
