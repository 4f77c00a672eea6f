/*
 * Wraps a platform KeyEvent so that equality, hash code and string form all delegate to the
 * wrapped event.
 */
package app.core

import android.view.KeyEvent

@Rr.b_2
class KeyEventWrapper(
    @JvmField val nativeKeyEvent: KeyEvent
) {
    override fun equals(other: Any?): Boolean =
        other is KeyEventWrapper && nativeKeyEvent == other.nativeKeyEvent

    override fun hashCode(): Int = nativeKeyEvent.hashCode()

    override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
