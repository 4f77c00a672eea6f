/*
 * Turns an Action into a long snackbar on the given view, with white text on a tint chosen by the
 * message type.
 */
package app.ui

import android.graphics.Color
import android.view.View
import app.filter.state.Action
import app.filter.state.MessageType
import com.google.android.material.snackbar.Snackbar

/** Shows messages at the bottom of [view]'s screen, coloured by their kind. */
class DialogHost(private val view: View) {

    fun show(message: Action) {
        // Literal text takes precedence over the string resource; when both are null, the method
        // returns without showing anything.
        val text = message.text ?: message.textRes?.let { view.context.getString(it) } ?: return
        Snackbar.make(view, text, Snackbar.LENGTH_LONG)
            .setBackgroundTint(colorOf(message.type))
            .setTextColor(Color.WHITE)
            .show()
    }

    /**
     * This when has no else, so it must cover every MessageType; a new type will not compile until
     * it gets a colour here. Each colour is fully opaque ARGB.
     */
    private fun colorOf(type: MessageType): Int = when (type) {
        MessageType.SUCCESS -> 0xFF2E7D32.toInt()
        MessageType.ERROR -> 0xFFD32F2F.toInt()
        MessageType.INFO -> 0xFF1565C0.toInt()
        MessageType.WARNING -> 0xFFED6C02.toInt()
    }
}
