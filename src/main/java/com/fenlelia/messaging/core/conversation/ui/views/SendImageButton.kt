/*
 * Send button that retints its icon on every setEnabled call. It uses the enabled or disabled
 * colour with SRC_IN, so only the icon's opaque pixels take the colour.
 */
package com.fenlelia.messaging.core.conversation.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import com.fenlelia.messaging.core.R

internal class SendImageButton : AppCompatImageButton {

    private val enabledIconColor: Int
    private val disabledIconColor: Int

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        enabledIconColor = context.getColor(R.color.mc_send_message_enabled_color)
        disabledIconColor = context.getColor(R.color.mc_send_message_disabled_color)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val iconColor = if (enabled) enabledIconColor else disabledIconColor
        // Unlike AttachmentIconImageButton, the tint is reapplied even when the enabled state does
        // not change.
        setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
    }
}
