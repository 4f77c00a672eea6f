/*
 * A bottom sheet shown after a favourite is saved, driven by LeadPostFavoriteViewModel.
 * newInstance stores the ad id and search context, and the view model is created from them.
 * onCreateView renders the state's visibleStep: step 1 shows the question, an expandable "see
 * more" and a contact button; step 2 shows a radio list of predefined messages and a send button.
 * Both buttons call onConfirm, so the view model decides what follows. onViewCreated listens for
 * navigation events to open the conversation and close the sheet. A cancel is reported through
 * onModalDismissed.
 */
package leads

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ads.AdData
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.actions2.ConversationDataFactory
import com.fenlelia.messaging.core.conversation.ui.ConversationActivity
import com.fenlelia.motor.features.addetail.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import favorites.viewmodel.FavoriteNavigation
import favorites.viewmodel.LeadPostFavoriteViewModel
import favorites.viewmodel.LeadPostStep
import kotlinx.coroutines.launch
import motor.theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * After saving a favourite, confirms it and invites the user to ask the seller about the ad: the
 * first step offers it, the second the predefined messages to send; the conversation then opens.
 */
class PostFavoriteLeadsDialog : BottomSheetDialogFragment() {

    /**
     * The delegate is lazy and runs on first access. It passes the ad id and then the search
     * context as Koin parameters, and the search context may be null.
     */
    private val viewModel: LeadPostFavoriteViewModel by viewModel {
        val args = requireArguments()
        parametersOf(args.getString("adId"), args.getParcelable<AdData>("searchContext"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                AppTheme {
                    // The state is collected inside setContent, so each emission recomposes the
                    // whole column.
                    val state by viewModel.state.collectAsState()
                    Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        Text(stringResource(R.string.save_favorite_success_after_lead), style = AppTheme.typography.title, color = AppTheme.colors.textPrimary)
                        when (state.visibleStep) {
                            LeadPostStep.STEP_1 -> {
                                Text(stringResource(R.string.lead_post_favorite_question), style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
                                // expanded is remembered but not saved, so it starts collapsed
                                // again after a configuration change or when step 1 re-enters
                                // composition.
                                var expanded by remember { mutableStateOf(false) }
                                if (expanded) {
                                    Text(stringResource(R.string.lead_post_favorite_more), style = AppTheme.typography.body, color = AppTheme.colors.textBody)
                                } else {
                                    // The dot shows until "see more" was ever expanded.
                                    TextButton(onClick = { expanded = true; viewModel.onSeeMoreStateUpdated(true) }) {
                                        // state.showAgain picks which of the two "see more" labels
                                        // is shown.
                                        Text(stringResource(if (state.showAgain) R.string.lead_post_favorite_see_more_new else R.string.lead_post_favorite_see_more))
                                    }
                                }
                                // The same onConfirm serves both steps, and the view model's
                                // current step decides what a confirm does.
                                Button(onClick = viewModel::onConfirm, modifier = Modifier.fillMaxWidth()) {
                                    Text(stringResource(R.string.lead_post_favorite_contact))
                                }
                            }
                            LeadPostStep.STEP_2 -> {
                                // Each message gets a row. Both the row and its radio button call
                                // onMessageSelected, so a tap anywhere on the row selects it. The
                                // selection is shown by comparing the message with
                                // state.selectedMessage for equality.
                                state.messages.forEach { message ->
                                    Row(
                                        Modifier.fillMaxWidth().clickable { viewModel.onMessageSelected(message) },
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        RadioButton(selected = state.selectedMessage == message, onClick = { viewModel.onMessageSelected(message) })
                                        Text(message.text, style = AppTheme.typography.body, color = AppTheme.colors.textBody)
                                    }
                                }
                                Button(onClick = viewModel::onConfirm, modifier = Modifier.fillMaxWidth()) {
                                    Text(stringResource(R.string.lead_post_favorite_send))
                                }
                            }
                        }
                        // cancel() is used rather than dismiss(), so onCancel runs and the view
                        // model hears that the user declined.
                        TextButton(onClick = { dialog?.cancel() }, modifier = Modifier.fillMaxWidth()) {
                            Text(stringResource(R.string.lead_post_favorite_not_now))
                        }
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { navigation ->
                // The conversation opens last on every path; NoNavigation only tells a step is done.
                if (navigation is FavoriteNavigation.NavigateToConversation) {
                    // The conversation is built from the user and ad carried by the event itself.
                    val data = ConversationDataFactory.buildConversationData(navigation.user, navigation.ad)
                    startActivity(ConversationActivity.newIntent(requireContext(), data))
                    // dismiss() does not trigger onCancel, so onModalDismissed is not reported on
                    // this path.
                    dismiss()
                }
            }
        }
    }

    /**
     * Runs on back press, on a tap outside the sheet, or on "not now". The view model is told
     * before the superclass handles the cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.onModalDismissed()
        super.onCancel(dialog)
    }

    companion object {
        /**
         * The bundle keys must match the ones read in the view model delegate, and the search
         * context may be null.
         */
        fun newInstance(adId: String, searchContext: AdData?): PostFavoriteLeadsDialog =
            PostFavoriteLeadsDialog().apply { arguments = bundleOf("adId" to adId, "searchContext" to searchContext) }
    }
}
