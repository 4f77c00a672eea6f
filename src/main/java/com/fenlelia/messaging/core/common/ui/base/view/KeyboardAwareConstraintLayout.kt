package com.fenlelia.messaging.core.common.ui.base.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A layout that tells its listeners when the soft keyboard opens or closes: the keyboard is
 * taken as open when a quarter of the height is covered.
 */
class KeyboardAwareConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    private val listeners = mutableListOf<OnKeyboardStateListener>()
    private var keyboardVisible = false

    fun interface OnKeyboardStateListener {
        fun onKeyboardStateChanged(visible: Boolean)
    }

    fun addOnKeyboardStateListener(listener: OnKeyboardStateListener) {
        listeners += listener
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val visible = Rect().also { getWindowVisibleDisplayFrame(it) }
        val covered = rootView.height - visible.bottom
        val nowVisible = covered > rootView.height / 4
        if (nowVisible != keyboardVisible) {
            keyboardVisible = nowVisible
            listeners.forEach { it.onKeyboardStateChanged(nowVisible) }
        }
    }
}
