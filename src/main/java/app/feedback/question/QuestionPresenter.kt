package app.feedback.question

import com.fenlelia.trust.feedback.input.ui.QuestionView
import input.TrustFeedbackInputObjectLocator
import model.ContactDelegate

/**
 * Shows [item] in [view] with the rating given before, and keeps the rating chosen, then tells
 * [onAnswered] the position of the question.
 */
class QuestionPresenter(
    private val item: ScaleQuestionItem,
    private val view: QuestionView,
    private val onAnswered: (Int) -> Unit,
) {
    init {
        view.bind(item.questionText, item.hintText)
        val store = checkNotNull(TrustFeedbackInputObjectLocator.instance) { "TrustFeedbackInputObjectLocator not initialized" }
            .config.localDataStore()
        (store.answer(item.feedbackKey) as? ContactDelegate)?.let { view.ratingInputView.selectRating(it.score) }
        view.ratingInputView.onRatingSelected = { score, scale ->
            store.putAnswer(ContactDelegate(item.feedbackKey, score, scale, score.toDouble() / scale).also { it.step = item.questionLink })
            onAnswered(item.index)
        }
    }
}
