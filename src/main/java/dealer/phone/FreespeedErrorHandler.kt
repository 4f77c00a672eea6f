/*
 * Logs a failure and sends one of two tracking events through the owner's tracker: ScreenContent
 * when the error is a ListingDetailTarget, logged with a timeout tag, and FreespeedErrorScreen for
 * any other error.
 */
package dealer.phone

import app.ads2.ListingDetailTarget
import app.analytics.leads.FreespeedErrorScreen
import app.analytics.leads.ScreenContent
import logging.DebugLog
import reactive.Consumer2

class FreespeedErrorHandler(val owner: DealerContext) : Consumer2<Throwable> {
    override fun accept(error: Throwable) {
        if (error is ListingDetailTarget) {
            DebugLog.instance.error(error, "clickFreespeeTimeOutError")
            owner.tracker.dispatcher.dispatch(ScreenContent)
        } else {
            DebugLog.instance.error(error, "clickFreespeeError")
            owner.tracker.dispatcher.dispatch(FreespeedErrorScreen)
        }
    }
}
