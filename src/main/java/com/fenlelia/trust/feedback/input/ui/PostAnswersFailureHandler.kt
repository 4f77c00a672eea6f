/*
 * Failure callback for posting answers: takes and clears the presenter's sendRequestId, logs the
 * exception with that id and the user token, then passes it to onFailure.
 */
package com.fenlelia.trust.feedback.input.ui

class PostAnswersFailureHandler(
    val presenter: FeedbackInputPresenter,
    val onFailure: (Exception) -> Unit,
) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        val requestId = presenter.sendRequestId
        presenter.sendRequestId = null
        presenter.config.loggerLazy.value.log(
            message = "Failed to post answers",
            params = mapOf(
                "requestId" to requestId,
                "userToken" to presenter.userToken,
            ),
            throwable = e,
        )
        onFailure(e)
    }
}
