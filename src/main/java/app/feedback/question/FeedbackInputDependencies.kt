/*
 * Bundles a fragment manager and parent presenter; ScaleQuestionFragment reads the presenter from
 * it.
 */
package app.feedback.question

import androidx.fragment.app.FragmentManager
import com.fenlelia.trust.feedback.input.ui.FeedbackInputPresenter

class FeedbackInputDependencies(
    val feedbackInputFragmentManager: FragmentManager,
    val parentPresenter: FeedbackInputPresenter
)
