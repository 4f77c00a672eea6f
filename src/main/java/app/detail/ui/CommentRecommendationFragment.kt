package app.detail.ui

import ad.analytics.CalvoViaAiDescriptionClicked
import ad.analytics.CalvoViaModalViewed
import ad.analytics.AdWarningType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

internal class CommentRecommendationFragment : androidx.fragment.app.DialogFragment() {
    /**
     * lazy resolves each model on first access and reuses it for this fragment instance.
     */
    val recommendationViewModel: SolreNiaViewModel by lazy {
        rf.c_2.a(this).a(SolreNiaViewModel::class, null, null)
    }

    val secondaryViewModel: EventHandler by lazy {
        rf.c_2.a(this).a(EventHandler::class, null, null)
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

        // The analytics and checks below sit in the composable body, not in onCreateView itself.
        view.setContent {
            val recommendationState: SolreNiaState by fragment.recommendationViewModel.state.collectAsState()
            fragment.recommendationViewModel.run {
                sendAnalytics(CalvoViaAiDescriptionClicked)
                // Existing text is read from the map under "comments"; a missing, null or blank
                // value counts as no comment.
                val alreadyComments = getComment.invoke()["comments"] as CharSequence?
                if (alreadyComments.isNullOrBlank().not()) {
                    sendAnalytics(CalvoViaModalViewed(AdWarningType.COMMENT_RECOMMENDATION_DIALOG_ALREADY_COMMENT))
                    // copy sets its first parameter positionally to Failed.
                    mutableState.update { it.copy(SolreNiaStatus.Failed) }
                } else {
                    validateFields()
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
        // viewLifecycleOwner is only available once the view exists, so collection starts here
        // rather than in onCreate.
        val lifecycleOwner = this@CommentRecommendationFragment.viewLifecycleOwner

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
