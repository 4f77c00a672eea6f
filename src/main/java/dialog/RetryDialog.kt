package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * A question with a confirm and a cancel button. The actions live only as long as this instance:
 * a dialog restored after the process died closes without running them.
 */
class RetryDialog : DialogFragment() {

    private var onConfirm: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(arguments.getString(ARG_TITLE))
            .setMessage(arguments.getString(ARG_MESSAGE))
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm?.invoke() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel?.invoke() }
            .create()
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"

        fun newInstance(title: String, message: String, onConfirm: () -> Unit, onCancel: () -> Unit): RetryDialog =
            RetryDialog().apply {
                arguments = bundleOf(ARG_TITLE to title, ARG_MESSAGE to message)
                this.onConfirm = onConfirm
                this.onCancel = onCancel
            }

        fun create(title: String, message: String, onConfirm: () -> Unit, onCancel: () -> Unit): RetryDialog =
            newInstance(title, message, onConfirm, onCancel)
    }
}
