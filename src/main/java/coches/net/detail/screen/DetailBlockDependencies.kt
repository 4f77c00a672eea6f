package coches.net.detail.screen

import android.content.res.Resources
import app.detail.GetAdDetailUseCase
import events.EventDispatcher
import io.reactivex.rxjava3.core.Scheduler
import navigation.Navigator
import tracking.Tracker

/**
 * What the blocks of the detail that load their ad themselves (equipment, technical data, stats,
 * key facts, similar ads, transfer paperwork) build their presenters from.
 */
class DetailBlockDependencies(
    val getAdDetailUseCase: GetAdDetailUseCase,
    val tracker: Tracker,
    val resources: Resources,
    val navigator: Navigator,
    val eventDispatcher: EventDispatcher,
    val main: Scheduler,
)
