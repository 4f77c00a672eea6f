/*
 * Holds a TrustFeedbackConfig for feedback input.
 */
package feedback.config

import app.trust.TrustFeedbackConfig

class FeedbackInputHolder(
    val feedbackInputConfig: TrustFeedbackConfig
)
