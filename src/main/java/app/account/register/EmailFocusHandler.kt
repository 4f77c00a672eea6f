/*
 * On every focus change, runs the shared validation against the currently stored field, then
 * records the email field as focused if it gained focus; losing focus leaves the stored value
 * unchanged.
 */
package app.account.register

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Focus handler for the Email field.
 */
class EmailFocusHandler(
    val emailState: MutableState<FocusedField>,
    val onEmptyCheck: () -> Unit,
    val onInvalidCheck: () -> Unit,
    val onValidCheck: () -> Unit,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        FocusUtils.validate(emailState, onEmptyCheck, onInvalidCheck, onValidCheck)
        if (focusState.isFocused) {
            emailState.value = FocusedField.EMAIL
        }
    }
}
