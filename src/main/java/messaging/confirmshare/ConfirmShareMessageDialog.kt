/*
 * Shows the confirm-share prompt as a bottom sheet and hands the decision back through the parent
 * fragment manager. Button, toolbar and cancel events go to a view model whose actions report the
 * close and emit Finished; the dialog observes that state, publishes the share flag with the
 * message it was given, and dismisses itself.
 */
package messaging.confirmshare

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.fenlelia.messaging.core.R

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import databinding.McConversationConfirmShareDialogBinding

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import messaging.confirmshare.ConfirmShareMessageViewModel.ShareResult

import messagingui.MessagingUi.messagingUiConfiguration

class ConfirmShareMessageDialog : BottomSheetDialogFragment() {

    override fun getTheme() = R.style.MC_Theme_ConfirmShareMessage

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = McConversationConfirmShareDialogBinding.bind(
            inflater.inflate(R.layout.mc_conversation_confirm_share_dialog, container, false)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is scoped to this fragment and built by the factory from the messaging UI
        // configuration, so it outlives configuration changes.
        val viewModel by viewModels<ConfirmShareMessageViewModel> {
            messagingUiConfiguration.dependencies.confirmShareMessageViewModelFactory()
        }

        val binding = McConversationConfirmShareDialogBinding.bind(view)

        // flowWithLifecycle stops collecting below STARTED; StateFlow replays its latest value, so
        // a Finished state is still handled when collection resumes.
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach { state ->
                if (state is ShareResult.Finished) {
                    val result = Bundle().apply {
                        putBoolean(RESULT_KEY, state.share)
                        // The message argument is echoed back unchanged, or null if none was
                        // passed, so the requester knows which message the answer is for.
                        putString(MESSAGE_KEY, arguments?.getString(MESSAGE_KEY))
                    }
                    // Listeners must be registered on the parent fragment manager under
                    // REQUEST_KEY to receive this Bundle.
                    parentFragmentManager.setFragmentResult(REQUEST_KEY, result)
                    dismiss()
                }
            }
            .launchIn(lifecycleScope)

        binding.toolbar.setNavigationOnClickListener { viewModel.onDismissed() }
        dialog?.setOnCancelListener(ConfirmShareCancelListener(viewModel))
        binding.doNotShareButton.setOnClickListener(ConfirmShareDismissClickListener(viewModel))
        binding.shareButton.setOnClickListener(ConfirmShareClickListener(viewModel))
        binding.body.movementMethod = LinkMovementMethod.getInstance()

        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * REQUEST_KEY names the fragment result, RESULT_KEY holds the share Boolean, and MESSAGE_KEY
     * is read from the arguments and written back into the result.
     */
    companion object {
        val REQUEST_KEY = "CONFIRM_SHARE_MESSAGE_REQUEST_KEY"
        val RESULT_KEY = "CONFIRM_SHARE_MESSAGE_RESULT_KEY"
        val MESSAGE_KEY = "CONFIRM_SHARE_MESSAGE_MESSAGE"
    }
}
