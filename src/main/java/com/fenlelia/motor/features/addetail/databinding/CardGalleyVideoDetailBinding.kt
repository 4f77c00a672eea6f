/*
 * Holds the views of the video gallery card. inflate builds card_galley_video_detail without
 * attaching it, then adds it to the parent only when asked and a parent exists. bind casts the
 * root to FrameLayout and finds the player, thumbnail and play button by id.
 */
package com.fenlelia.motor.features.addetail.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.fenlelia.motor.features.addetail.R
import androidx.media3.ui.PlayerView

/** View binding of card_galley_video_detail.xml, as the build would generate it. */
class CardGalleyVideoDetailBinding private constructor(
    private val rootView: FrameLayout,
    val videoView: PlayerView,
    val imageThumbnail: ImageView,
    val playButton: ImageView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CardGalleyVideoDetailBinding =
            bind(inflater.inflate(R.layout.card_galley_video_detail, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Each !! throws NullPointerException when the layout lacks that id, so all three fields
         * hold views.
         */
        @JvmStatic
        fun bind(view: View): CardGalleyVideoDetailBinding = CardGalleyVideoDetailBinding(
            view as FrameLayout,
            view.findViewById<PlayerView>(R.id.videoView)!!,
            view.findViewById<ImageView>(R.id.imageThumbnail)!!,
            view.findViewById<ImageView>(R.id.playButton)!!,
        )
    }
}
