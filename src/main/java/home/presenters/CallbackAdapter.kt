/*
 * Dispatches on kind to one of five unrelated callbacks, reading target and the argument as the
 * types that branch expects. Every branch returns Unit. A target or argument of the wrong type
 * fails with a ClassCastException at its cast.
 */
package home.presenters

import app.errors.ErrorStateFactory
import app.events.InformationEvent
import app.failures.Failure
import app.stats.StatsEvent
import com.braze.Braze
import com.braze.enums.NotificationSubscriptionType
import coches.net.detail.screen.TermsFeeScreen
import d0.r0_2

class CallbackAdapter(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Any kind other than 0 to 3 falls into the last branch, so adding a callback means giving it
     * a number before else.
     */
    override fun invoke(p1: Any?): Any? = when (this.kind) {
        0 -> {
            // The failure is only type-checked here; the error state that is set does not depend
            // on its contents.
            p1 as Failure
            (target as ModelDetailDelegate).updateState(ErrorStateFactory(2))
            Unit
        }
        1 -> {
            (p1 as Braze).currentUser?.setPushNotificationSubscriptionType(target as NotificationSubscriptionType)
            Unit
        }
        2 -> {
            val stats = (p1 as StatsEvent).stats
            (target as r0_2<Int?>).value = stats.total
            Unit
        }
        3 -> {
            val p1Boolean = p1 as Boolean
            (target as Function1<Boolean, Unit>).invoke(p1Boolean)
            Unit
        }
        else -> {
            // The argument is the selected information entry, and the target screen supplies the
            // presenter and the ad.
            val c = p1 as String
            val targetScreen = target as TermsFeeScreen
            val presenter = targetScreen.presenter
            val adDetail = targetScreen.adDetail
            // Tracks the selected information entry for the current ad
            presenter.tracker.eventTracker.track(InformationEvent(c, adDetail.id))
            Unit
        }
    }
}
