/*
 * Calls loadMyAds once, then routes a success to the delegate's send and an error to sendFailure.
 */
package home.presenters

import app.filter.state.whenError
import app.filter.state.whenSuccess

class MyAdsToC2BInitJob(
    private val delegate: MyAdsToC2BDelegate
) {
    suspend operator fun invoke() {
        val deferred = delegate.loadMyAds()
        deferred.whenSuccess(delegate::send)
        deferred.whenError(delegate::sendFailure)
    }
}
