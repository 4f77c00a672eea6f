package addetailui

import app.detail.GetAdDetailUseCase
import coches.net.detail.screen.MoreVehiclesFromSellerPresenter
import io.reactivex.rxjava3.core.Scheduler
import model.Seller
import navigation.Navigator
import tracking.Tracker
import usecase.GetDealerInfoUseCase
import views.MoreVehiclesView

/** Builds the presenter of the "more from this seller" block; Koin gives it the block as [view]. */
class MoreVehiclesPresenterFactory(
    private val view: MoreVehiclesView,
    private val adDetailUseCase: GetAdDetailUseCase,
    private val getDealerInfoUseCase: GetDealerInfoUseCase,
    private val navigator: Navigator,
    private val tracker: Tracker,
    private val main: Scheduler,
) {
    fun create(adId: Int, seller: Seller?): MoreVehiclesFromSellerPresenter =
        MoreVehiclesFromSellerPresenter(adId, view, null, adDetailUseCase, getDealerInfoUseCase, navigator, tracker, main)
}
