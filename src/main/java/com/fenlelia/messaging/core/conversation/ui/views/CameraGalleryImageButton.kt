/*
 * Attachment button that hides itself at construction when the configured camera attachment
 * setting is off.
 */
package com.fenlelia.messaging.core.conversation.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import messagingui.MessagingUi

/**
 * Extends [AttachmentIconImageButton] in order to hide camera attachments feature
 */
class CameraGalleryImageButton : AttachmentIconImageButton {
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    init {
        tryOrLog {
            with(MessagingUi.messagingUiConfiguration.settings.attachments.cameraEnabled) {
                if (!this) {
                    // This sets only the starting state; a later setVisibility(VISIBLE) with both
                    // parent flags true would still show it.
                    visibility = View.GONE
                }
            }
        }
    }
}
