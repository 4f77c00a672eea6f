package feedback.data

import model.Answer

/** The answers of the feedbacks, sent to the service. */
class FeedbackRepository(private val remote: FeedbackRemoteDataStore) {
    fun postAnswers(token: String, answers: List<Answer>, requestId: String, failure: (Exception) -> Unit, success: () -> Unit) =
        remote.postAnswers(token, answers, requestId, failure, success)
}
