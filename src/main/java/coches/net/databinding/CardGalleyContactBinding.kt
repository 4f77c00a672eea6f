/*
 * Gives typed access to card_galley_contact's FrameLayout root, its thumbnail and the
 * ContactScreen laid over it. It can either inflate the card or bind one already inflated.
 */
package coches.net.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import coches.net.R
import coches.net.detail.screen.ContactScreen

/** View binding of card_galley_contact.xml, as the build would generate it. */
class CardGalleyContactBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val adListItemImgThumbnail: ImageView,
    @JvmField val contactPhoneScreen: ContactScreen,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * If attachToParent is true but parent is null, the card is returned unattached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CardGalleyContactBinding =
            bind(inflater.inflate(R.layout.card_galley_contact, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Both ids must be present, with the thumbnail an ImageView and contactPhoneScreen a
         * ContactScreen. A missing one throws a NullPointerException here rather than later, when
         * it is used.
         */
        @JvmStatic
        fun bind(view: View): CardGalleyContactBinding = CardGalleyContactBinding(
            view as FrameLayout,
            view.findViewById<ImageView>(R.id.adListItemImgThumbnail)!!,
            view.findViewById<ContactScreen>(R.id.contactPhoneScreen)!!,
        )
    }
}
