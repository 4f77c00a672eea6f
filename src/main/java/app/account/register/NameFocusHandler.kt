/*
 * On every focus change, runs the shared validation against the currently stored field, then
 * records the name field as focused if it gained focus; losing focus leaves the stored value
 * unchanged.
 */
package app.account.register

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Focus handler for the Name field.
 */
class NameFocusHandler(
    val nameState: MutableState<FocusedField>,
    val onEmptyCheck: () -> Unit,
    val onInvalidCheck: () -> Unit,
    val onValidCheck: () -> Unit,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        FocusUtils.validate(nameState, onEmptyCheck, onInvalidCheck, onValidCheck)
        if (focusState.isFocused) {
            nameState.value = FocusedField.NAME
        }
    }
}
