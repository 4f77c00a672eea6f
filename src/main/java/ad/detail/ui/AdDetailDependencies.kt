/*
 * Holds the view, the ad detail use case, the tracker and an RxJava scheduler as public JVM
 * fields.
 */
package ad.detail.ui

import tracking.Tracker as Tracker2
import app.detail.GetAdDetailUseCase

class AdDetailDependencies(
    @JvmField val view: AdDetailView2,
    @JvmField val getAdDetailUseCase: GetAdDetailUseCase,
    @JvmField val tracker: Tracker2,
    @JvmField val main: io.reactivex.rxjava3.core.Scheduler
)
