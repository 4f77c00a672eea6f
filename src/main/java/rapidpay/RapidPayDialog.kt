/*
 * An OK/Cancel alert dialog in which only OK runs operation; Cancel has no listener.
 */
package rapidpay

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import coches.net.R

/**
 * Asks to go on with the secure payment; accepting runs operation.
 */
class RapidPayDialog(val operation: () -> Unit = {}) : DialogFragment() {
    // operation belongs to the fragment instance and defaults to a no-op.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.rapid_pay_dialog_message)
            .setPositiveButton(android.R.string.ok) { _, _ -> operation.invoke() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
