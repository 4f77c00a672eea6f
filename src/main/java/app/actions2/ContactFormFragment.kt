/*
 * Shows a contact form, as a dialog or embedded, with Compose content, and serves as the view that
 * ContactFormPresenter drives. The presenter comes from Koin with the ContactOrigin from the
 * arguments. It is attached in onCreate and again in onResume, stopped in onStop, and answers
 * through the View callbacks. Loaded data goes into contactState for the content to read, while
 * the loading and message dialogs live in fields that are reset on dismissal or view destruction.
 */
package app.actions2

import alerts.AlertDialogViewModel
import alerts.AlertType
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import coches.net.user.views.UIKitInputField
import com.fenlelia.motor.common.contact.R
import contactdata.ContactData
import contactform.ContactFormPresenter
import dialogs.MessageDialog
import loading.LoadingDialogFragment
import contact.ContactEventHandler
import contact.ContactOrigin
import motor.theme.AppTheme
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import com.fenlelia.motor.uikit.R as UiKitR

class ContactFormFragment : DialogFragment(), ContactFormPresenter.View, UIKitInputField.Listener {
    val viewModel by lazy<ContactFormPresenter> {
        // lazy defers this to the first viewModel access in onCreate, where the !! throws if
        // ARG_ORIGIN is missing.
        get<ContactFormPresenter> { parametersOf(requireArguments().getParcelable<ContactOrigin>("ARG_ORIGIN")!!) }
    }
    /** Opens the terms of service and the privacy policy that the form links to. */
    val navigator: ContactEventHandler by inject { parametersOf(requireActivity()) }
    /**
     * Stays null until onContactDataLoaded writes it; since it is Compose state, the content
     * reading it updates.
     */
    val contactState = mutableStateOf<ContactData?>(null)

    var loadingDialog: LoadingDialogFragment? = null
    var messageDialog: MessageDialog? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        viewModel.attachView(this)
        viewModel.loadContactData()
        // After recreation a loading dialog may still exist under the tag loading; taking it back
        // stops showLoading from adding a second one and lets dismissLoading close it.
        this.loadingDialog =
            childFragmentManager.findFragmentByTag("loading") as LoadingDialogFragment?
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        return super.onCreateDialog(bundle).also {
            // The window is nullable, so these settings are skipped without one; requestFeature
            // must run before content is set, which this point in onCreateDialog allows.
            it.window?.apply {
                setSoftInputMode(16)
                requestFeature(1)
            }
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // An absent or empty ARG_MESSAGE, or a HintOnly origin, gives the standard hint; otherwise
        // the message is used. A message of Hello with another origin gives Hello, and with
        // HintOnly gives the hint.
        val text = arguments?.getString("ARG_MESSAGE").let {
            if (it.isNullOrEmpty()) {
                getString(UiKitR.string.uikit_detail_section_contact_hint)
            } else {
                // ARG_ORIGIN is read only when a message is present, and the !! throws if it is
                // missing.
                when (arguments?.getParcelable<ContactOrigin>("ARG_ORIGIN")!!) {
                    is ContactOrigin.HintOnly ->
                        getString(UiKitR.string.uikit_detail_section_contact_hint)
                    else ->
                        arguments?.getString("ARG_MESSAGE") ?:
                            getString(UiKitR.string.uikit_detail_section_contact_hint)
                }
            }
        }
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    ContactFormContent(this@ContactFormFragment, text)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The message dialog exists only from here to onDestroyView; error calls outside that span
        // do nothing because of the safe calls.
        messageDialog = MessageDialog(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.messageDialog = null
    }

    override fun onResume() {
        super.onResume()
        // Attaching again here pairs with stop in onStop, so the presenter has its view back after
        // the fragment returns.
        viewModel.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        viewModel.stop()
    }

    override fun onContactDataLoaded(contactData: ContactData) {
        contactState.value = contactData
    }

    // Field changes are not handled by this screen
    override fun onTextChanged(
        field: UIKitInputField,
        content: String
    ) {
    }

    override fun onClose() {
        dismissLoading()
        // As a dialog the fragment dismisses itself; embedded, it finishes the host activity if
        // there is one.
        if (showsDialog) {
            dismiss()
        } else {
            activity?.finish()
        }
    }
    override fun showLoading() {
        // Calls made while a dialog is already showing do nothing, so only one is shown.
        if (loadingDialog == null) {
            val dialog = LoadingDialogFragment()
            loadingDialog = dialog
            dialog.show(childFragmentManager, "loading")
        }
    }

    override fun showUnknownError() {
        dismissLoading()
        showErrorMessage(UiKitR.string.uikit_e_unknown)
    }

    override fun showInvalidEmailError() {
        dismissLoading()
        showErrorMessage(R.string.txt_error_mail)
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
        // Clearing the field lets the next showLoading create a fresh dialog.
        loadingDialog = null
    }

    override fun showGenericError() {
        dismissLoading()
        // No message is passed here, unlike showErrorMessage, which passes a string resource.
        messageDialog?.show(AlertDialogViewModel(AlertType.ERROR, message = null))
    }

    fun showErrorMessage(errorMessage: Int) {
        dismissLoading()
        messageDialog?.show(AlertDialogViewModel(AlertType.ERROR, messageRes = errorMessage))
    }
}
