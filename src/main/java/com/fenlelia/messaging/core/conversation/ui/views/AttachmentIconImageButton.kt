/*
 * Attachment-bar image button whose enabled and visible states are gated by flags. Enabling only
 * takes effect when enableFromServer, enableInClient and replyBoxEnable are all true, and becoming
 * VISIBLE only when the first two are. Disabling and hiding are always let through.
 */
package com.fenlelia.messaging.core.conversation.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import com.fenlelia.messaging.core.R

open class AttachmentIconImageButton(
        context: Context,
        attributeSet: AttributeSet?
) : AppCompatImageButton(context, attributeSet) {

    private val enabledIconColor: Int
    private val disabledIconColor: Int
    /**
     * Starts false, so the button cannot be enabled or shown until this is set to true. Setting it
     * does not itself re-enable or re-show the button.
     */
    var enableFromServer = false
    var enableInClient = true
        set(value) {
            field = value

            if (!value) {
                isEnabled = false
                visibility = View.GONE
            }
        }
    var changeColorWhenEnable = true

    init {
        enabledIconColor = context.getColor(R.color.mc_add_attachment_enable_icon_color)
        disabledIconColor = context.getColor(R.color.mc_add_attachment_disable_icon_color)
    }

    var replyBoxEnable = false
        set(value) {
            field = value
            isEnabled = value
        }

    private fun setColorFilterLollipopAndPreviousVersions(enabled: Boolean) {
        if (drawable != null) {
            val wrappedDrawable = drawable.mutate()
            val iconColor = if (enabled) enabledIconColor else disabledIconColor
            wrappedDrawable.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)

            val drawables = arrayOf(wrappedDrawable)
            val multipleLayerDrawable = LayerDrawable(drawables)
            multipleLayerDrawable.alpha = if (enabled) 255 else 128
        }
    }

    override fun setEnabled(enabled: Boolean) {
        if (enabled && (!enableFromServer || !enableInClient || !replyBoxEnable)) {
            return
        }
        // Recolours only on an actual change, e.g. calling setEnabled(false) twice applies the
        // disabled tint once.
        if (changeColorWhenEnable && isEnabled != enabled) {
            setColorFilter(if (enabled) enabledIconColor else disabledIconColor, PorterDuff.Mode.SRC_IN)
        }

        super.setEnabled(enabled)
    }

    override fun setVisibility(visibility: Int) {
        if (!enableFromServer || !enableInClient) {
            if (visibility == View.VISIBLE) {
                return
            }
        }

        super.setVisibility(visibility)
    }

    fun setVisibleOnceEnableFromServer(visibility: Int) {
        this.visibility = visibility
    }
}
