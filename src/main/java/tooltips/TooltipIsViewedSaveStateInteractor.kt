package tooltips

import io.reactivex.rxjava3.core.Completable
import search.mode.Tooltip

/** Records that a tooltip was seen. */
interface TooltipIsViewedSaveStateInteractor {
    operator fun invoke(tooltip: Tooltip): Completable
}
