package home.presenters

import app.account.link.LinkAccountsHandler
import app.filter.state.whenError
import app.filter.state.whenSuccess
import app.stations.NewsResultHandler

class NewsHomeInitJob(
    private val delegate: NewsHomeDelegate
) {
    suspend operator fun invoke() {
        // Same fetch call as the videos job but with a different count argument; only this
        // delegate is updated.
        val deferred = delegate.agent.api.fetch("", 5)
        deferred.whenSuccess(NewsResultHandler(delegate, 3))
        deferred.whenError(LinkAccountsHandler(delegate, 3))
    }
}
