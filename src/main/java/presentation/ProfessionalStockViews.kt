/*
 * Three section views, each receiving its whole section state through setState, and a holder of
 * the dependencies shared by their presenters: the dealer info use case, the main scheduler, the
 * tracker and the navigator.
 */
package presentation

import app.analytics.events.AdListTracker
import coches.net.stock.screen.InfoState
import coches.net.stock.screen.SchedulerState
import coches.net.stock.screen.ShopsState
import io.reactivex.rxjava3.core.Scheduler
import navigation.Navigator
import usecase.GetDealerInfoUseCase

interface ProfessionalStockInfoView {
    fun setState(state: InfoState)
}

interface ProfessionalStockSchedulerView {
    fun setState(state: SchedulerState)
}

interface ProfessionalStockShopsView {
    fun setState(state: ShopsState)
}

/** What the sections of a dealer's page (description, hours, services, shops) build their presenters from. */
class ProfessionalStockPresenterFactory(
    val getDealerInfoUseCase: GetDealerInfoUseCase,
    val main: Scheduler,
    val stockTracker: AdListTracker,
    val navigator: Navigator,
)
