/*
 * Stores a new text input in three Compose states: it clears the flag, stores the text, and marks
 * the text valid only when it is non-empty. Example: "" leaves valid false, while "a" sets it
 * true.
 */
package app.actions2

import androidx.compose.runtime.MutableState

class SearchStateUpdater(
    @JvmField val flagState: MutableState<Boolean>,
    @JvmField val textState: MutableState<String>,
    @JvmField val validState: MutableState<Boolean>
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        val text = value as String
        flagState.value = false
        textState.value = text
        val isValid = text.isNotEmpty()
        validState.value = isValid
        return Unit
    }
}
