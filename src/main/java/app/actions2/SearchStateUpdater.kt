package app.actions2

import state.MutableStateHolder

class SearchStateUpdater(
    @JvmField val flagState: MutableStateHolder<Boolean>,
    @JvmField val textState: MutableStateHolder<String>,
    @JvmField val validState: MutableStateHolder<Boolean>
) : (Any?) -> Any {
    /**
     * Clears the flag, then stores the text and its validity.
     */
    override fun invoke(value: Any?): Any {
        val text = value as String
        flagState.value = false
        textState.value = text
        // Only the empty string is invalid, so "  " counts as valid.
        val isValid = text.isNotEmpty()
        validState.value = isValid
        return Unit
    }
}
