/*
 * Stores each argument in the shared state, cast to String for id 0 and to Boolean otherwise, and
 * returns Unit.
 */
package app.account.compose

import androidx.compose.runtime.MutableState

class StateSetter(@JvmField val state: MutableState<Any?>, @JvmField val id: Int) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        when (id) {
            0 -> state.value = value as String
            else -> state.value = value as Boolean
        }
        return Unit
    }
}
