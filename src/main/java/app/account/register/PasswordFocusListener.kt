package app.account.register

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class PasswordFocusListener(
    val againstPhone: MutableState<FocusedField>,
    val onPreviousFocus: () -> Unit,
    val radiusKmLessThenWidth: () -> Unit,
    val onFocusLost: () -> Unit,
) : (FocusState) -> Unit {
    override fun invoke(p1: FocusState) {
        val focusState = p1
        val isDialogVisible = againstPhone
        // The check runs on every focus event, before the active field is updated.
        FocusUtils.validate(
            isDialogVisible,
            onPreviousFocus,
            radiusKmLessThenWidth,
            onFocusLost
        )
        // PASSWORD is set only when the field is focused; otherwise the field keeps its previous value.
        if (focusState.isFocused) {
            isDialogVisible.value = FocusedField.PASSWORD
        }
    }
}
