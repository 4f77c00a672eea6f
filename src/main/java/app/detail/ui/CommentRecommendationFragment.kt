/*
 * Shows a dialog that generates an AI-written description and can copy it into the comments field
 * of an ad form. The fragment gets its view models lazily and hosts a ComposeView. That view
 * collects the view model's state and draws it through CommentRecommendationContent. Once the view
 * exists, the fragment listens to the view model's actions and hands each one to handleEvent.
 * Clicks in the content go back to the view model as events. handleEvent writes a confirmed
 * comment into the form and then dismisses the dialog.
 */
package app.detail.ui

import ad.analytics.CalvoViaAiDescriptionClicked
import ad.analytics.CalvoViaModalViewed
import ad.analytics.AdWarningType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import app.filter.state.EventHandler
import app.viewbinding.observeIn
import solrenia.SolreNiaState
import solrenia.SolreNiaStatus
import solrenia.SolreNiaViewModel
import kotlinx.coroutines.flow.update
import motor.theme.AppThemeLocals
import org.koin.android.ext.android.get
import ad.analytics.FieldOrigin
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.motor.calvovia.R
import comment.CommentByIAEvent
import solrenia.loadComment

internal class CommentRecommendationFragment : androidx.fragment.app.DialogFragment() {
    /**
     * Resolved through Koin from the host activity on first access; requireActivity throws if this
     * is read before the fragment is attached.
     */
    val recommendationViewModel: SolreNiaViewModel by lazy {
        requireActivity().get<SolreNiaViewModel>()
    }

    val secondaryViewModel: EventHandler by lazy {
        requireActivity().get<EventHandler>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val fragment = this@CommentRecommendationFragment
        val context = inflater.context

        val view =
            ComposeView(context)

        // The analytics and checks below run once, when the content is first composed.
        view.setContent {
            // Collecting the flow as Compose state redraws the dialog each time the view model
            // emits a new status.
            val recommendationState: SolreNiaState by fragment.recommendationViewModel.state.collectAsState()
            LaunchedEffect(Unit) {
                fragment.recommendationViewModel.run {
                    sendAnalytics(CalvoViaAiDescriptionClicked.INSTANCE)
                    // If the form already holds a non-blank comment, generation is skipped: the
                    // modal-viewed event is recorded and the status is forced to Failed, so the
                    // content shows the failure text and the generate button. A null or blank
                    // value goes on to validateFields.
                    val alreadyComments = getComment.invoke()["comments"] as CharSequence?
                    if (alreadyComments.isNullOrBlank().not()) {
                        sendAnalytics(CalvoViaModalViewed(AdWarningType.COMMENT_RECOMMENDATION_DIALOG_ALREADY_COMMENT))
                        mutableState.update { it.copy(SolreNiaStatus.Failed) }
                    } else {
                        validateFields()
                    }
                }
            }

            AppThemeLocals {
                CommentRecommendationContent(
                    commendByIAStateState = recommendationState,
                    commendByIAState = fragment.recommendationViewModel,
                )
            }
        }
        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val fragment = this@CommentRecommendationFragment
        val lifecycleOwner = this@CommentRecommendationFragment.viewLifecycleOwner

        // Each action the view model emits is passed to handleEvent, which closes this dialog.
        fragment.recommendationViewModel
            .actions
            .observeIn(
                lifecycleOwner.lifecycleScope,
                viewLifecycleOwner,
            ) {
                handleEvent(fragment, it)
            }
    }
}

/**
 * The description the AI writes from the form: the fields it still needs, or the comment it wrote,
 * which the user may put in the ad.
 */
@Composable
internal fun CommentRecommendationContent(commendByIAStateState: SolreNiaState, commendByIAState: SolreNiaViewModel) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.ad_insertion_recommend_comment))
        when (val status = commendByIAStateState.state) {
            is SolreNiaStatus.IncompleteInput -> {
                Text(stringResource(R.string.comment_recommendation_missing_fields))
                status.missingFields.forEach { Text("· $it") }
            }
            is SolreNiaStatus.AutoRecommendation -> {
                Text(status.comment)
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // trySend does not suspend, so it can be called from the click lambda; the
                    // comment sent is the one shown in this status.
                    TextButton(onClick = { commendByIAState.mutableEvents.trySend(CommentByIAEvent.ConfirmClicked(status.comment)) }) {
                        Text(stringResource(R.string.comment_recommendation_use))
                    }
                }
            }
            SolreNiaStatus.Loading, SolreNiaStatus.Submitting -> CircularProgressIndicator()
            else -> {
                if (status == SolreNiaStatus.Failed) Text(stringResource(R.string.comment_recommendation_failed))
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = { commendByIAState.loadComment() }) {
                        Text(stringResource(R.string.comment_recommendation_generate))
                    }
                }
            }
        }
    }
}

/** A comment confirmed goes into the form's comments; the dialog then closes. */
internal fun handleEvent(fragment: CommentRecommendationFragment, event: CommentByIAEvent) {
    // Other events skip the form update but still reach dismiss, so every action received closes
    // the dialog.
    if (event is CommentByIAEvent.ConfirmClicked) {
        fragment.recommendationViewModel.form.onFieldChanged("comments", event.comment, FieldOrigin.RECOMMENDED_COMMENT)
    }
    fragment.dismiss()
}
