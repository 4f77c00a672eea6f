/*
 * Runs one of two actions chosen by mode: mode 0 empties a text state and sets two flags to false,
 * and every other mode calls Z3.h_2.a and then a4.f_2 and returns the result of a4.f_2.
 */
package app.actions2

import app.zipline.bridge.D_2
import a4.O_2
import app.zipline.bridge.P_2
import androidx.compose.runtime.MutableState

/**
 * Arguments are cast by mode only when invoked, so a mismatch throws ClassCastException then.
 */
@Suppress("UNCHECKED_CAST")
class ResetOrRequestAction(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val mode: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                (first as MutableState<String>).value = ""
                val cleared = false
                (second as MutableState<Boolean>).value = cleared
                (third as MutableState<Boolean>).value = cleared
                Unit
            }
            else -> {
                val k = (first as D_2).c.k
                val deserializer = second as P_2
                val string = third as String
                val names = k.c
                // The collection read from k.c is emptied first, and the same instance then goes
                // to a4.f_2 with the result and the string.
                names.clear()
                val result = Z3.h_2.a(k.a.j, deserializer, string) as O_2
                a4.f_2(result, string, names)
            }
        }
    }
}
