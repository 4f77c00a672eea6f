package app.account.register

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class PasswordFocusListener(
    val againstPhone: MutableState<RegisterField>,
    val onPreviousFocus: () -> Unit,
    val radiusKmLessThenWidth: () -> Unit,
    val onFocusLost: () -> Unit,
) : (FocusState) -> Unit {
    override fun invoke(p1: FocusState) {
        val focusState = p1
        val isDialogVisible = againstPhone
        // notifyFocusChange runs on every focus event, before the active field is updated.
        notifyFocusChange(
            isDialogVisible,
            onPreviousFocus,
            radiusKmLessThenWidth,
            onFocusLost
        )
        // PASSWORD is set only when a() is true; otherwise the field keeps its previous value.
        if (focusState.a()) {
            isDialogVisible.value = RegisterField.PASSWORD
        }
    }
}
