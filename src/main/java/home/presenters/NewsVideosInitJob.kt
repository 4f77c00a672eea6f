/*
 * Fetches through the agent and sends only the items that have videoStats, so every item in the
 * Success state can be played; errors go to sendFailure.
 */
package home.presenters

import app.filter.state.whenError
import app.filter.state.whenSuccess

class NewsVideosInitJob(
    private val delegate: NewsVideosHomeDelegate
) {
    suspend operator fun invoke() {
        val deferred = delegate.agent.fetch("", 50)
        // For example, if three items arrive and one lacks videoStats, the state holds two.
        deferred.whenSuccess { videos -> delegate.send(videos.filter { it.videoStats != null }) }
        deferred.whenError(delegate::sendFailure)
    }
}
