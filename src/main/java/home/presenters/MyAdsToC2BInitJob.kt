package home.presenters

import app.account.compose.ActionHandler
import app.filter.state.whenError
import app.filter.state.whenSuccess
import app.ui2.ActionDispatcher

class MyAdsToC2BInitJob(
    private val delegate: MyAdsToC2BDelegate
) {
    suspend operator fun invoke() {
        // The same result is passed to both handlers, so only one of them should react.
        val deferred = delegate.loadMyAds()
        deferred.whenSuccess(ActionHandler(delegate, 7))
        deferred.whenError(ActionDispatcher(delegate, 4))
    }
}
