/*
 * Forwards its argument unchanged to the wrapped callback after a cast chosen by kind, String for
 * kind 0 and ActiveFilterChip otherwise, and returns Unit.
 */
package app.ui.callbacks

import app.filter.ui3.ActiveFilterChip

class ForwardingCallback(
    val kind: Int,
    val callback: Function1<Any?, Any?>
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> callback(p0 as String)
            else -> callback(p0 as ActiveFilterChip)
        }
        return Unit
    }
}
