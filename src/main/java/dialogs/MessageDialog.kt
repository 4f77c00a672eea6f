/*
 * Shows an alert model as a dialog with one OK button, titled by the alert's type.
 */
package dialogs

import alerts.AlertDialogViewModel
import alerts.AlertType
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.fenlelia.motor.uikit.R

/** Shows a message to the user in a dialog with a single OK button. */
class MessageDialog(private val context: Context) {

    fun show(model: AlertDialogViewModel) {
        // The text falls back in order: the model's own message, then its string resource, then
        // the unknown-error string.
        val text = model.message
            ?: model.messageRes?.let { context.getString(it) }
            ?: context.getString(R.string.uikit_e_unknown)
        // The when has no else, so adding an AlertType value will not compile until it gets a
        // title here.
        val title = when (model.type) {
            AlertType.ERROR -> R.string.message_dialog_error_title
        }
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
