/*
 * Runs the check that matches whichever sign-up field the state holds as focused; NONE runs
 * nothing.
 */
package app.account.register

import androidx.compose.runtime.MutableState

/** Checks the sign-up field that is losing the focus. */
object FocusUtils {
    /**
     * Call before the focus state changes, since it reads the field still stored there.
     */
    fun validate(focused: MutableState<FocusedField>, checkName: () -> Unit, checkEmail: () -> Unit, checkPassword: () -> Unit) {
        when (focused.value) {
            FocusedField.NAME -> checkName()
            FocusedField.EMAIL -> checkEmail()
            FocusedField.PASSWORD -> checkPassword()
            FocusedField.NONE -> Unit
        }
    }
}
