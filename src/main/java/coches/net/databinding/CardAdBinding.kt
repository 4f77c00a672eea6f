/*
 * Gives typed access to card_ad's FrameLayout root and its thumbnail image. Inflating always goes
 * through bind.
 */
package coches.net.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import coches.net.R

/** View binding of card_ad.xml, as the build would generate it. */
class CardAdBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val adListItemImgThumbnail: ImageView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Inflates detached and adds to the parent only on request. The view still gets the
         * parent's layout params, but the card itself is bound, not the parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CardAdBinding =
            bind(inflater.inflate(R.layout.card_ad, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Throws if the view is not a FrameLayout or lacks adListItemImgThumbnail.
         */
        @JvmStatic
        fun bind(view: View): CardAdBinding = CardAdBinding(
            view as FrameLayout,
            view.findViewById<ImageView>(R.id.adListItemImgThumbnail)!!,
        )
    }
}
