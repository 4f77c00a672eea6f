package detailviews

import app.detail.GetAdDetailUseCase
import coches.net.detail.screen.SellerServicesView
import io.reactivex.rxjava3.core.Scheduler
import tracking.Tracker
import usecase.GetDealerInfoUseCase

/** What the dealer services block builds its presenter from; Koin gives it the block as [view]. */
class RentingDealerServicesPresenterFactory(
    val view: SellerServicesView,
    val getAdDetailUseCase: GetAdDetailUseCase,
    val getDealerInfoUseCase: GetDealerInfoUseCase,
    val tracker: Tracker,
    val main: Scheduler,
)
