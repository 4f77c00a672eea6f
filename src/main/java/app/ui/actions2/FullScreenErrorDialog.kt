/*
 * Shows a full-screen error with a title, a description and up to two action buttons. Callers set
 * the text properties and callbacks before showing it. onViewCreated copies the text into the
 * binding once, so later text changes don't reach the screen, while the callbacks are read only
 * when a button is pressed. The confirm and cancel buttons close the dialog after running their
 * callback, the toolbar arrow closes it with no callback, and a system cancel runs onDismiss.
 */
package app.ui.actions2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.fenlelia.forms.R
import com.fenlelia.motor.calvovia.databinding.DialogFullscreenErrorBinding
import delegate.brandSafe

/**
 * Dialog fullscreen to show some error and UI to event happen in a user journey
 */
class FullScreenErrorDialog : DialogFragment() {

    // region Attributes
    private lateinit var binding: DialogFullscreenErrorBinding

    /**
     * Read only in onViewCreated, so it must be set before the view is created.
     */
    var title by brandSafe<CharSequence?>(null)
    var description by brandSafe<CharSequence?>(null)
    /**
     * Empty by default, which keeps the confirm button hidden until text is set.
     */
    var confirm by brandSafe<CharSequence>("")
    var cancel by brandSafe<CharSequence>("")
    // endregion Attributes

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, which is why it is called in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFullscreenErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            errorTitle.text = this@FullScreenErrorDialog.title
            errorDescription.text = this@FullScreenErrorDialog.description
            toolbar.setNavigationOnClickListener { dismiss() }

            errorAction.run {
                // Blank text, including whitespace only, hides the button.
                isVisible = this@FullScreenErrorDialog.confirm.isNotBlank()
                text = this@FullScreenErrorDialog.confirm
                setOnClickListener {
                    onConfirm?.invoke()
                    dismiss()
                }
            }
            errorDismiss.run {
                isVisible = this@FullScreenErrorDialog.cancel.isNotBlank()
                text = this@FullScreenErrorDialog.cancel
                setOnClickListener {
                    onCancel?.invoke()
                    dismiss()
                }
            }
        }
    }
    /**
     * Back closes the dialog without either button, which counts as a plain dismissal.
     */
    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        onDismiss?.invoke()
    }
    // endregion Lifecycle

    // region Logic
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    // endregion Logic
}
