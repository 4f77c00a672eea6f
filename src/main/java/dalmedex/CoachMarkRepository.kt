/*
 * Decides whether a coach-mark tooltip should be shown, using shared preferences. For the
 * save-search tooltip with the saved-searches flag set, it runs the CacheTask completable and then
 * emits false. Otherwise it reads the tooltip's seen count through TooltipSeenCountCallable and
 * maps zero to true.
 */
package dalmedex

import android.app.Application
import android.content.Context
import bconf.CacheTask
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable
import search.mode.Tooltip
import io.reactivex.rxjava3.internal.operators.single.SingleDelayWithCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable

internal class CoachMarkRepository(val application: Application) : CoachMarkSource {

    /**
     * The CacheTask work runs only when this Completable is subscribed to.
     */
    override fun getDalmeDex(): Completable = CompletableFromCallable(CacheTask(this))

    // A tooltip is shown only while its seen count is still zero.
    override fun shouldShowTooltip(toolTip: Tooltip): Single<Boolean> {
        return if (toolTip == Tooltip.SAVE_SEARCH &&
            application
                .getSharedPreferences("dalmedex", Context.MODE_PRIVATE)
                .getBoolean("hasSeenSavedSearches", false)
        ) {
            // Saved searches already seen: run the task first, then emit false
            val completable = getDalmeDex()
            // False is emitted only after the completable finishes, and an error from it replaces
            // the false.
            SingleDelayWithCompletable(Single.just(false), completable)
        } else {
            SingleFromCallable(TooltipSeenCountCallable(this, toolTip))
                .map(IsZero)
        }
    }

    internal object IsZero : Function<Int, Boolean> {
        override fun apply(seenCount: Int): Boolean = seenCount == 0
    }

}
