/*
 * Success callback for posting answers: issues a cache request for user details, clears the
 * presenter's sendRequestId, then runs onSuccess.
 */
package com.fenlelia.trust.feedback.input.ui

import state.TrackingDetailTarget
import state.UserDetailTarget

class PostAnswersSuccessHandler(
    val presenter: FeedbackInputPresenter,
    val onSuccess: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        presenter.inputConfig.feedbackCache().request(presenter.userToken, TrackingDetailTarget, UserDetailTarget(presenter, 0))

        presenter.sendRequestId = null
        onSuccess()
    }
}
