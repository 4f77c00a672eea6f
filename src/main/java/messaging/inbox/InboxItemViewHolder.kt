/*
 * Holds the views of one inbox row, looked up once from rootView when the holder is built, and
 * restyles some of them on request. Every lookup uses a non-null assertion, so a layout missing
 * any of the ids fails at construction rather than later. Construction also gives the avatar the
 * placeholder from uiOptions. applyPreviewColor and showInboxBadge change only colours, padding
 * and visibility. Dependencies groups the shared settings, taking its typeface provider from the
 * messaging UI configuration.
 */
package messaging.inbox

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.graphics.PorterDuff
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import clicks.OnItemClickListener
import com.fenlelia.messaging.core.R
import com.bumptech.glide.RequestManager
import messagingui.MessagingUi as MessagingModule
import messaging.provider.ElapsedTimeDisplay
import common.TypefaceProvider
import ui.UiOptions

class InboxItemViewHolder(
    val rootView: View,
    val uiOptions: UiOptions,
    val requestManager: RequestManager,
    isProfessional: Boolean,
    val elapsedTimeDisplay: ElapsedTimeDisplay,
    val onClicked: OnItemClickListener,
    typefaceProvider: TypefaceProvider
) {

    val linearLayout: LinearLayout = rootView.findViewById(R.id.mc_item_linear_layout)!!

    /**
     * Assigned in init from the constructor parameter of the same name, as is typefaceProvider.
     */
    val isProfessional: Boolean

    val typefaceProvider: TypefaceProvider

    // region View elements

    val textTitle: TextView = rootView.findViewById(R.id.mc_item_title)!!
    val imageProduct: ImageView = rootView.findViewById(R.id.mc_item_image)!!
    val textConversationPartnerName: TextView = rootView.findViewById(R.id.mc_conversation_partner_name)!!
    val lastMessagePreview: TextView = rootView.findViewById(R.id.mc_message_preview)!!
    val inboxBadge: ImageView = rootView.findViewById(R.id.mc_inbox_badge)!!
    val textUnreadMessagesCounter: TextView = rootView.findViewById(R.id.mc_counter_bubble)!!

    val buttonViewExpanded: ImageView = rootView.findViewById(R.id.mc_item_view_expand_more)!!
    val viewSelected: ImageView = rootView.findViewById(R.id.mc_inbox_item_selected)!!
    val avatar: ImageView = rootView.findViewById(R.id.mc_image_avatar)!!
    val circleContainer: FrameLayout = rootView.findViewById(R.id.mc_inbox_item_circle_container)!!

    // endregion

    init {

        this.isProfessional = isProfessional
        this.typefaceProvider = typefaceProvider


        val outAnimation = AnimatorInflater.loadAnimator(rootView.context, R.animator.out_animation) as AnimatorSet
        val inAnimation = AnimatorInflater.loadAnimator(rootView.context, R.animator.in_animation) as AnimatorSet


        // The avatar shows the placeholder from construction, so it has an image until something
        // else sets one.
        avatar.setImageResource(uiOptions.placeholderResId())
    }


    fun applyPreviewColor() {
        // Context.getColor(int) needs API level 23 or later.
        lastMessagePreview.context?.let {
            val color = it.getColor(R.color.mc_inbox_preview_color)
            lastMessagePreview.setTextColor(color)
        }
    }

    fun showInboxBadge() {
        val dimen = rootView.resources.getDimensionPixelSize(R.dimen.mc_inbox_message_preview_padding)
        // Only the right padding is set; left, top and bottom become 0.
        inboxBadge.setPadding(0, 0, dimen, 0)
        // SRC_ATOP paints the colour only over the badge's opaque pixels, keeping its shape.
        inboxBadge.setColorFilter(
            rootView.context.getColor(R.color.mc_integration_inbox_image),
            PorterDuff.Mode.SRC_ATOP
        )
        inboxBadge.visibility = View.VISIBLE
    }

    class Dependencies(
        val uiOptions: UiOptions,
        val requestManager: RequestManager,
        val isCompact: Boolean,
        isProfessional: Boolean,
        val elapsedTimeDisplay: ElapsedTimeDisplay,
    ) {
        /**
         * Read once, when a Dependencies is built, from the global messaging UI configuration.
         */
        val typefaceProvider: TypefaceProvider = MessagingModule.messagingUiConfiguration.typefaceProvider
    }
}
