package tooltips

import io.reactivex.rxjava3.core.Single
import search.mode.Tooltip

/** Tells whether a tooltip is still to be shown. */
interface TooltipRepository {
    fun shouldShow(tooltip: Tooltip): Single<Boolean>
}
