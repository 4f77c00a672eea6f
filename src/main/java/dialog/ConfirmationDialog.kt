/*
 * Shows a yes/no question whose four texts are given through the setters and kept across
 * recreation in the saved-state bundle. onCreate restores the texts when a bundle exists,
 * onSaveInstanceState writes them under the companion's keys, and onCreateDialog reads them only
 * when it builds the AlertDialog, so the setters must run before the dialog is created. The two
 * callbacks are plain fields that the bundle does not hold, so after recreation the buttons invoke
 * nothing until they are set again.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A question with a title, a description and a positive and a negative answer. */
class ConfirmationDialog : DialogFragment() {

    private var titleText: String? = null
    private var descriptionText: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null

    /**
     * Run by the positive button; whatever it returns is ignored.
     */
    var onConfirm: (() -> Any?)? = null
    var onCancel: (() -> Any?)? = null

    fun setTitleText(text: String) { titleText = text }

    fun setDescriptionText(text: String) { descriptionText = text }

    fun setPositiveText(text: String) { positiveText = text }

    fun setNegativeText(text: String) { negativeText = text }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a recreated fragment gets a bundle here; a new one keeps what its setters gave.
        savedInstanceState?.let {
            titleText = it.getString(KEY_TITLE)
            descriptionText = it.getString(KEY_DESCRIPTION)
            positiveText = it.getString(KEY_POSITIVE)
            negativeText = it.getString(KEY_NEGATIVE)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TITLE, titleText)
        outState.putString(KEY_DESCRIPTION, descriptionText)
        outState.putString(KEY_POSITIVE, positiveText)
        outState.putString(KEY_NEGATIVE, negativeText)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(titleText)
            .setMessage(descriptionText)
            .setPositiveButton(positiveText) { _, _ -> onConfirm?.invoke() }
            .setNegativeButton(negativeText) { _, _ -> onCancel?.invoke() }
            .create()

    private companion object {
        const val KEY_TITLE = "titleText"
        const val KEY_DESCRIPTION = "descriptionText"
        const val KEY_POSITIVE = "positiveText"
        const val KEY_NEGATIVE = "negativeText"
    }
}
