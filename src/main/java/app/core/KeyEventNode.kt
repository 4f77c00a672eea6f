/*
 * Forwards platform key events, each wrapped in a new KeyEventWrapper, to two optional callbacks,
 * one for the preview pass and one for the normal pass; a handler returns false whenever its
 * callback is null.
 */
package app.core

import android.view.KeyEvent
import kotlin.jvm.internal.s_2

class KeyEventNode : androidx.compose.ui.g_2.c_2, KeyInputHandler {
    @JvmField
    var onKeyEventCallback: ((KeyEventWrapper) -> Boolean)? = null

    @JvmField
    var onPreviewKeyEventCallback: s_2? = null

    // This constructor is never meant to be used and always fails.
    constructor() : super() {
        throw NullPointerException()
    }

    /**
     * The usable constructor; its Int argument is never read.
     */
    constructor(ignored: Int) : super()

    override fun onPreviewKeyEvent(event: KeyEvent): Boolean {
        val callback = onPreviewKeyEventCallback
        // The preview callback is stored untyped and cast at call time, so a stored value of
        // another type fails here with ClassCastException.
        @Suppress("UNCHECKED_CAST")
        return if (callback != null) (callback as (KeyEventWrapper) -> Boolean).invoke(KeyEventWrapper(event)) else false
    }

    override fun onKeyEvent(event: KeyEvent): Boolean =
        onKeyEventCallback?.invoke(KeyEventWrapper(event)) ?: false
}
