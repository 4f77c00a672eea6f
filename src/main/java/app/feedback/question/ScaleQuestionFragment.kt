/*
 * Shows a scale question by adding a QuestionView to the fragment's root, filling it with the
 * rating buttons from the global config and giving it a presenter for the step item. A selected
 * index is forwarded to the parent presenter through holder, which must be set before a rating is
 * chosen.
 */
package app.feedback.question

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import input.TrustFeedbackInputObjectLocator
import com.fenlelia.trust.feedback.R
import com.fenlelia.trust.feedback.input.ui.QuestionView

class ScaleQuestionFragment : QuestionFragment<ScaleQuestionItem>(R.layout.trust_fragment_scale_question) {

    companion object {
        const val defaultChipIndex = 0
    }

    var holder: DependencyHolder? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val questionView = QuestionView(requireContext())
        (view as ViewGroup).addView(questionView)

        // Throws IllegalStateException if the locator has no instance yet.
        val config = (TrustFeedbackInputObjectLocator.instance
            ?: error("TrustFeedbackInputObjectLocator not initialized")).config
        questionView.bindRatings(config.ratingButtons, config.maxItems)
        questionView.setPresenter(
            QuestionPresenter(itemArgument, questionView, RatingSelectionListener())
        )
    }

    inner class RatingSelectionListener : (Int) -> Unit {
        override fun invoke(selectedIndex: Int) {
            // While holder is unset, selections are ignored.
            val holder = holder ?: return
            (holder.value as FeedbackInputDependencies).parentPresenter.advanceFrom(selectedIndex)
        }
    }

}
