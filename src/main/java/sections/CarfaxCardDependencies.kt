package sections

import android.content.res.Resources
import app.detail.GetAdDetailUseCase
import coches.net.detail.screen.CarfaxCardView
import io.reactivex.rxjava3.core.Scheduler
import navigation.Navigator
import tracking.Tracker

/** What the vehicle history card builds its presenter from; Koin gives it the card as [view]. */
class CarfaxCardDependencies(
    val view: CarfaxCardView,
    val getAdDetailUseCase: GetAdDetailUseCase,
    val navigator: Navigator,
    val tracker: Tracker,
    val resources: Resources,
    val mainScheduler: Scheduler,
)
