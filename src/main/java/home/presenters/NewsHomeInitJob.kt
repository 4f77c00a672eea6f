/*
 * Calls the agent's fetch once and routes success to send and error to sendFailure.
 */
package home.presenters

import app.filter.state.whenError
import app.filter.state.whenSuccess

class NewsHomeInitJob(
    private val delegate: NewsHomeDelegate
) {
    suspend operator fun invoke() {
        // The second argument here is 5, while NewsVideosInitJob passes 50 to the same fetch.
        val deferred = delegate.agent.fetch("", 5)
        deferred.whenSuccess(delegate::send)
        deferred.whenError(delegate::sendFailure)
    }
}
