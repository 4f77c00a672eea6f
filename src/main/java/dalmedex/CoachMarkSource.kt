package dalmedex

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import search.mode.Tooltip

/** Where the coach marks (tooltips) learn whether to show themselves. */
interface CoachMarkSource {
    /** Stores that the onboarding coach mark was seen. */
    fun getDalmeDex(): Completable

    fun shouldShowTooltip(toolTip: Tooltip): Single<Boolean>
}
