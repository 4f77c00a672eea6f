/*
 * Builds an alert dialog that cannot be cancelled, holding a spinner and, when message is set, a
 * text beside it. The message is saved in the instance state and read back in onCreateDialog, so
 * it survives recreation. It must be set before the dialog is created, as later changes are not
 * shown.
 */
package loading

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A progress indicator that blocks the screen while something runs, with an optional message.
 */
class LoadingDialogFragment : DialogFragment() {

    var message: String? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("message", message)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        savedInstanceState?.getString("message")?.let { message = it }
        // 24dp in pixels: at density 2.0 this is 48.
        val padding = (24 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(requireContext()).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            message?.let { text -> addView(TextView(context).apply { this.text = text; setPadding(padding, 0, 0, 0) }) }
        }
        return AlertDialog.Builder(requireContext()).setView(content).create()
    }
}
