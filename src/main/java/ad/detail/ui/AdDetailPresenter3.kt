/*
 * Holds the collaborators for an ad detail presenter as read-only constructor properties: tracker,
 * detail use case, RxJava scheduler, logged user agent, alert interactor, action handler and view.
 */
package ad.detail.ui

import app.detail.GetAdDetailUseCase
import tracking.Tracker as Tracker2
import app.domain.models.LoggedUserAgent
import app.actions3.ActionHandler
import alerts.CreateAlertInteractor as AdLoader
import io.reactivex.rxjava3.core.Scheduler as MainScheduler
import detailscreen.SaveSearchBannerView as AdDetailView3

class AdDetailPresenter3(
    val tracker: Tracker2,
    val getAdDetailUseCase: GetAdDetailUseCase,
    val main: MainScheduler,
    val loggedUserAgent: LoggedUserAgent,
    val createAlertInteractor: AdLoader,
    val navigator: ActionHandler,
    val view: AdDetailView3,
)
