package sections

import app.detail.GetAdDetailUseCase
import coches.net.detail.screen.CertificationView
import io.reactivex.rxjava3.core.Scheduler
import tracking.Tracker

/** What the certification card builds its presenter from; Koin gives it the card as [view]. */
class CertificationDependencies(
    val view: CertificationView,
    val getAdDetailUseCase: GetAdDetailUseCase,
    val tracker: Tracker,
    val mainScheduler: Scheduler,
)
