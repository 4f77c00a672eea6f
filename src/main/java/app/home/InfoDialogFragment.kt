/*
 * Shows an alert with its title and message from the "title" and "message" arguments, and an OK
 * button that runs onConfirmClicked when one is set.
 */
package app.home

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A message with one button; onConfirmClicked runs when it is tapped.
 */
class InfoDialogFragment : DialogFragment() {
    var onConfirmClicked: (() -> Unit)? = null

    /**
     * Without arguments, both the title and the message are null.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString("title"))
            .setMessage(arguments?.getString("message"))
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirmClicked?.invoke() }
            .create()
}
