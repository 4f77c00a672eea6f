package submission

import feedback.data.UserLeadsRepository
import feedback.local.StoredAnswers
import input.TrustFeedbackInputObjectLocator

/**
 * Once the feedback is open, sends [answers] for [token]; [onComplete] on success, [onFailure]
 * otherwise.
 */
class FeedbackCallback(
    val leads: UserLeadsRepository,
    val answers: StoredAnswers,
    val onFailure: (Exception) -> Unit,
    val onComplete: () -> Unit,
    val token: String,
    val requestId: String,
) : () -> Unit {
    override fun invoke() {
        val config = checkNotNull(TrustFeedbackInputObjectLocator.instance) { "TrustFeedbackInputObjectLocator not initialized" }.config
        config.feedbackRepository().postAnswers(token, answers.answers, requestId, onFailure, onComplete)
    }
}
