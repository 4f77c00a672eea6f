/*
 * Stores the received text in the state first, then passes the same text to the callback and
 * returns Unit.
 */
package app.ui.callbacks

import androidx.compose.runtime.MutableState

class SetAndForward(
    val state: MutableState<String>,
    val callback: Function1<Any?, Any?>
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        val text = p0 as String
        state.value = text
        callback(text)
        return Unit
    }
}
