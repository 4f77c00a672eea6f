package app.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.fenlelia.motor.uikit.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A question from the bottom of the screen: title, description, a confirm and a cancel button.
 * Confirm, cancel and back each run their own action; any other way out runs onDismiss.
 */
class BottomSheetDialog : BottomSheetDialogFragment() {

    private var title: String? = null
    private var description: String? = null
    private var confirmText: String? = null
    private var cancelText: String? = null
    private var handled = false

    var onConfirm: (() -> Any?)? = null
    var onCancel: (() -> Any?)? = null
    var onDismiss: (() -> Any?)? = null
    var onBack: (() -> Any?)? = null

    fun setTitle(text: String) { title = text }

    fun setDescription(text: String) { description = text }

    fun setConfirmText(text: String) { confirmText = text }

    fun setCancelText(text: String) { cancelText = text }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.uikit_bottom_sheet_dialog, container, false)
        view.findViewById<TextView>(R.id.bottom_sheet_title)!!.text = title
        view.findViewById<TextView>(R.id.bottom_sheet_description)!!.text = description
        view.findViewById<Button>(R.id.bottom_sheet_confirm)!!.apply {
            text = confirmText
            visibility = if (confirmText == null) View.GONE else View.VISIBLE
            setOnClickListener { close(onConfirm) }
        }
        view.findViewById<Button>(R.id.bottom_sheet_cancel)!!.apply {
            text = cancelText
            visibility = if (cancelText == null) View.GONE else View.VISIBLE
            setOnClickListener { close(onCancel) }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.action == android.view.KeyEvent.ACTION_UP) {
                close(onBack)
                true
            } else {
                false
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!handled) onDismiss?.invoke()
    }

    private fun close(action: (() -> Any?)?) {
        handled = true
        action?.invoke()
        dismiss()
    }
}
