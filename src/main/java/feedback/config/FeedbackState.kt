/*
 * Pairs a FeedbackInputHolder wrapping the given config with a SearchParamsFactory built with the
 * argument 3, both created once per instance.
 */
package feedback.config

import app.trust.TrustFeedbackConfig
import search.params.SearchParamsFactory

class FeedbackState(feedbackInputConfig: TrustFeedbackConfig) {
    val holder = FeedbackInputHolder(feedbackInputConfig)
    val state = SearchParamsFactory(3)
}
