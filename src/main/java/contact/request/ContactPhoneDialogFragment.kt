/*
 * Hosts the phone request screen, either as a dialog or inside an activity when it is not shown as
 * one, and passes events between the Compose UI and ContactRequestViewModel. The fragment attaches
 * itself to the view model in onCreate and again in onResume. It starts the normal or the
 * skip-not-now flow depending on its argument, and stops the view model in onStop. The view model
 * calls back showLoading, showError and onPhoneResult; onPhoneResult sends a chat message and
 * closes the screen. The spinner is a child LoadingDialogFragment tagged "loading", referenced by
 * loadingDialog.
 */
package contact.request

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import contact.ContactOriginView
import coches.net.user.views.UIKitInputField
import com.fenlelia.motor.uikit.R
import contact.presenter.ContactRequestViewModel
import motor.theme.AppThemeLocals
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import loading.LoadingDialogFragment
import app.filter.state.Action
import app.filter.state.MessageType
import app.ui.DialogHost as SnackbarHelper
import app.viewbinding.argument
import app.viewbinding.nullableArgument

class ContactPhoneDialogFragment :
    DialogFragment(),
    UIKitInputField.Listener,
    ContactRequestViewModel.Listener {
    /**
     * Null while no spinner is tracked. showLoading creates one only when this is null, and
     * dismissLoading resets it.
     */
    private var loadingDialog: LoadingDialogFragment? = null

    /**
     * Set only between onViewCreated and onDestroyView, so showError outside that window shows
     * nothing.
     */
    private var snackbarHelper: SnackbarHelper? = null

    /**
     * Koin builds the view model with this fragment as its parameter.
     */
    val viewModel: ContactRequestViewModel by inject { parametersOf(this) }
    val adId: String by argument(null)
    val skipNotNow: Boolean by argument(null)
    val origin: ContactOriginView? by nullableArgument()
    val message: String? by nullableArgument()

    override fun onCancel() {
        dismissLoading()
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Reports finishing with false, where DismissAction passes true. The message argument is sent
     * only when phoneResult is false; on success an empty string is sent instead.
     */
    override fun onPhoneResult(phoneResult: Boolean) {
        viewModel.onFinished(adId, false)
        val chatMessage = if (phoneResult) "" else message ?: ""
        viewModel.sendMessage(chatMessage)
        dismissLoading()
        // Closes the dialog when shown as one, otherwise finishes the host activity.
        if (getShowsDialog()) {
            dismiss()
        } else {
            getActivity()?.finish()
        }
    }

    override fun onTextChanged(field: UIKitInputField, content: String) {
    }

    override fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFragment().apply {
                show(this@ContactPhoneDialogFragment.getChildFragmentManager(), "loading")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.attach(this)
        val skip = skipNotNow
        if (skip) {
            viewModel.startSkippingNotNow()
        } else {
            viewModel.start()
        }
        // After recreation the child manager can still hold the tagged spinner, so it is picked up
        // here and dismissLoading can still close it.
        loadingDialog = getChildFragmentManager().findFragmentByTag("loading") as LoadingDialogFragment?
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val myWindow = dialog.getWindow()
        if (myWindow != null) {
            // requestFeature must run before the dialog's content is set, which is why both window
            // calls happen here, before the dialog is returned.
            myWindow.setSoftInputMode(16)
            myWindow.requestFeature(1)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // The whole UI is Compose, and ContactPhoneScreen receives the fragment so it can reach
        // its callbacks and arguments.
        composeView.setContent {
            AppThemeLocals {
                ContactPhoneScreen(this@ContactPhoneDialogFragment)
            }
        }
        return composeView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        snackbarHelper = null
    }

    override fun onResume() {
        super.onResume()
        // Attaches again on every resume, matching the stop() call in onStop.
        viewModel.attach(this)
    }

    override fun onStop() {
        super.onStop()
        viewModel.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        snackbarHelper = SnackbarHelper(view)
    }

    override fun showError() {
        dismissLoading()
        dismissLoading()
        // Hides any spinner and shows the generic unknown-error message as an error snackbar.
        snackbarHelper?.show(Action(MessageType.ERROR, null, null, R.string.uikit_e_unknown))
    }


    companion object {}
}
