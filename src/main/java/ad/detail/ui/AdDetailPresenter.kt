package ad.detail.ui

import app.actions3.ActionHandler
import app.di.Tracker2
import app.detail.GetAdDetailUseCase
import usecase.GetDealerStockUseCase

/**
 * Only holds the ad detail collaborators; it declares no behaviour of its own.
 */
class AdDetailPresenter(
    val view: AdDetailView,
    val getAdDetailUseCase: GetAdDetailUseCase,
    val getDealerStockUseCase: GetDealerStockUseCase,
    val navigator: ActionHandler,
    val tracker: Tracker2,
    val main: gr.n_2,
    val dispatcher: ks.b_2
) {

}
