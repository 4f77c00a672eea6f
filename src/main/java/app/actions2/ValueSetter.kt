/*
 * Copies a callback's value into one Compose state: mode 0 stores the given string, and any other
 * mode stores whether the given FocusState is focused.
 */
package app.actions2

import androidx.compose.ui.focus.FocusState
import androidx.compose.runtime.MutableState

@Suppress("UNCHECKED_CAST")
class ValueSetter(
    private val state: MutableState<*>,
    private val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val text = p1 as String
                (state as MutableState<String>).value = text
            }
            else -> {
                val focusState = p1 as FocusState
                (state as MutableState<Boolean>).value = focusState.isFocused
            }
        }
    }
}
