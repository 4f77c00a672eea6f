/*
 * The overall-rating page. It adds a QuestionView bound to the config's rating buttons and the
 * gate's title and subtitle, and marks a score saved earlier. A tap saves a ContactDelegate under
 * KEY, then asks the parent presenter, reached through the holder, to advance from the gate's
 * index.
 */
package com.fenlelia.trust.feedback.input.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.feedback.question.DependencyHolder
import app.feedback.question.FeedbackInputDependencies
import app.feedback.question.QuestionFragment
import com.fenlelia.trust.feedback.R
import input.TrustFeedbackInputObjectLocator
import model.ContactDelegate
import state.RatingGate

/** The overall rating, asked after the questions; it is kept under the key "rating". */
class RatingGateFragment : QuestionFragment<RatingGate>(R.layout.trust_fragment_scale_question) {

    /**
     * Set by the parent on attach; while it is null, a tap still saves the rating but nothing
     * advances.
     */
    var holder: DependencyHolder? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gate = itemArgument
        val config = checkNotNull(TrustFeedbackInputObjectLocator.instance) { "TrustFeedbackInputObjectLocator not initialized" }.config
        val questionView = QuestionView(requireContext())
        (view as ViewGroup).addView(questionView)
        // The buttons are bound before the saved score is selected, so the selection has ratings
        // to mark.
        questionView.bindRatings(config.ratingButtons, config.maxItems)
        questionView.bind(gate.title, gate.subtitle)
        val store = config.localDataStore()
        (store.answer(KEY) as? ContactDelegate)?.let { questionView.ratingInputView.selectRating(it.score) }
        // The scale is the number of buttons shown, so a score of 4 on 5 buttons is stored with a
        // ratio of 0.8; scale is never 0 here, because a tap needs at least one button.
        questionView.ratingInputView.onRatingSelected = { score, scale ->
            store.putAnswer(ContactDelegate(KEY, score, scale, score.toDouble() / scale))
            (holder?.value as? FeedbackInputDependencies)?.parentPresenter?.advanceFrom(gate.index)
        }
    }

    companion object {
        const val KEY = "rating"
    }
}
