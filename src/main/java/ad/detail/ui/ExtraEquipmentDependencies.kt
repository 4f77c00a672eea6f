package ad.detail.ui

import app.detail.GetAdDetailUseCase
import coches.net.detail.screen.ExtraEquipmentView
import io.reactivex.rxjava3.core.Scheduler
import tracking.Tracker

/** What an equipment block builds its presenter from; Koin gives it the block as [view]. */
class ExtraEquipmentDependencies(
    val view: ExtraEquipmentView,
    val adDetailUseCase: GetAdDetailUseCase,
    val tracker: Tracker,
    val mainScheduler: Scheduler,
)
