package state

import app.trust.TrustFeedbackConfig
import model.Answer
import model.ChoiceAnswer
import model.ContactDelegate

/**
 * An answer the user already gave outside the questions (for example the score in the link that
 * opened them): a [score] or the [options] chosen for [questionId].
 */
data class UserAnswer(val questionId: String, val score: Int? = null, val options: List<String>? = null) : java.io.Serializable {
    fun toAnswer(config: TrustFeedbackConfig): Answer =
        if (score != null) {
            val scale = config.ratingButtons?.size ?: 4
            ContactDelegate(questionId, score, scale, score.toDouble() / scale)
        } else {
            ChoiceAnswer(questionId, options.orEmpty(), options.isNullOrEmpty())
        }
}
