package home.presenters

import app.account.link.LinkAccountsHandler2
import app.account.link.ScreenActionHandler
import app.filter.state.whenError
import app.filter.state.whenSuccess

class NewsVideosInitJob(
    private val delegate: NewsVideosHomeDelegate
) {
    suspend operator fun invoke() {
        // Issues its own fetch, so this list loads independently of the news home list.
        val deferred = delegate.agent.api.fetch("", 50)
        deferred.whenSuccess(LinkAccountsHandler2(delegate, 7))
        deferred.whenError(ScreenActionHandler(delegate, 7))
    }
}
