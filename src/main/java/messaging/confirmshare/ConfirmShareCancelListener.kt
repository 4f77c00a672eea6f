/*
 * Sends a cancel of the dialog, such as a back press, to the view model's dismissal path.
 */
package messaging.confirmshare

import android.content.DialogInterface

class ConfirmShareCancelListener(
    private val viewModel: ConfirmShareMessageViewModel,
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        viewModel.onDismissed()
    }
}
