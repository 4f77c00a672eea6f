/*
 * Holds an ad detail view together with its use cases, navigation handler, tracker, an Rx
 * scheduler and a coroutine dispatcher as public constructor properties, and declares no methods.
 */
package ad.detail.ui

import ad.detail.AdDetailView
import app.actions3.ActionHandler
import tracking.Tracker as Tracker2
import app.detail.GetAdDetailUseCase
import io.reactivex.rxjava3.core.Scheduler
import kotlinx.coroutines.CoroutineDispatcher
import usecase.GetDealerStockUseCase

class AdDetailPresenter(
    val view: AdDetailView,
    val getAdDetailUseCase: GetAdDetailUseCase,
    val getDealerStockUseCase: GetDealerStockUseCase,
    val navigator: ActionHandler,
    val tracker: Tracker2,
    val main: Scheduler,
    val dispatcher: CoroutineDispatcher
) {

}
