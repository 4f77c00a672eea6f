/*
 * ConstraintLayout with no behaviour of its own, exposing only the two-argument constructor that
 * XML layout inflation calls.
 */
package com.fenlelia.messaging.core.conversation.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class ConversationAlertView : ConstraintLayout {
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
}
