/*
 * Clears focus without forcing it whenever the IME action fires; both branches do the same, so
 * keyboardType has no effect on the result.
 */
package app.account.register

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

/**
 * IME action handler for TextFields that clears the focus.
 */
class KeyboardActionHandler(val keyboardController: FocusManager, val keyboardType: Int) : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        when (keyboardType) {
            0 -> keyboardController.clearFocus(false)
            else -> keyboardController.clearFocus(false)
        }
    }
}
