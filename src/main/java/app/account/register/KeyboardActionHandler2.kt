/*
 * Keyboard action callback that clears focus through the given FocusManager without forcing it;
 * every kind value, zero or otherwise, takes the same path.
 */
package app.account.register

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class KeyboardActionHandler2(
    val keyboardController: FocusManager,
    val kind: Int,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        when (this.kind) {
            0 -> {
                keyboardController.clearFocus(false)
            }
            else -> {
                keyboardController.clearFocus(false)
            }
        }
    }
}
