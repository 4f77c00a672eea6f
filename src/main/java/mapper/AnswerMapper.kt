package mapper

import app.trust.TrustFeedbackConfig

/** Rescales ratings to the buttons of [inputConfig]. */
class RatingMapper(val inputConfig: TrustFeedbackConfig)

/** Maps answers to what the input screens use. */
class AnswerMapper(inputConfig: TrustFeedbackConfig) {
    val ratingMapper = RatingMapper(inputConfig)
}
