/*
 * Conversation header row that inflates its own layout and shows an item title, a price text and
 * an item image. The child views are looked up in onFinishInflate. The placeholder configuration
 * is picked up on attach and dropped on detach, so setImage only has an effect while the view is
 * attached. Callers must also supply requestManager before a URL can be loaded.
 */
package com.fenlelia.messaging.core.conversation.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlelia.messaging.core.R
import com.bumptech.glide.RequestManager
import extensions.hasText
import extensions.isNotNull
import com.bumptech.glide.request.RequestOptions as ImageOptions
import messagingui.MessagingUi
import placeholder.PlaceholderConfig

internal class ConversationItemView : LinearLayout {

    /**
     * Child views stay null until onFinishInflate, so the setters below do nothing before then.
     */
    private var imageView: ImageView? = null
    private var titleView: TextView? = null
    private var priceView: TextView? = null
    var requestManager: RequestManager? = null
    var placeholderConfig: PlaceholderConfig? = null

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val layoutInflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflates with this view as parent, so the layout's children become this view's own
        // children.
        layoutInflater.inflate(R.layout.mc_custom_item_view, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        tryOrLog {
            placeholderConfig = MessagingUi.messagingUiConfiguration.placeholderConfig
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        placeholderConfig = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        titleView = findViewById(R.id.mc_item_title)
        priceView = findViewById(R.id.mc_conversation_partner_name)
        imageView = findViewById(R.id.mc_conversation_item_image)

        setImage(null)
    }

    fun setPrice(price: String?) {
        priceView?.text = price
    }

    fun setTitle(title: String?) {
        titleView?.text = title
    }

    fun setImage(imageUrl: String?) {
        if (placeholderConfig.isNotNull()) {
            // A null request manager or a URL without text falls to the else branch, which shows
            // the placeholder directly instead of starting a load.
            if (requestManager.isNotNull() && imageUrl.hasText()) {
                val imageOptions = ImageOptions()
                    .centerCrop()
                    .apply {
                        placeholderConfig?.let {
                            placeholder(it.placeholderResourceId())
                            // The same placeholder is shown while loading and when the load fails.
                            error(it.placeholderResourceId())
                        }
                    }

                imageView?.let {
                    requestManager?.asBitmap()?.load(imageUrl)?.apply(imageOptions)?.into(it)
                }

            } else {
                imageView?.setImageResource(placeholderConfig!!.placeholderResourceId())
            }
        }
    }
}
