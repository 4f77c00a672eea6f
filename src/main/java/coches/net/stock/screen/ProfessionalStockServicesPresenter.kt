package coches.net.stock.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import dd0.p_2
import dealer.DealerInfo
import id0.a_2
import motos.net.R
import professionalview.ProfessionalStockServicesView
import tracking.StockTracker
import usecase.GetDealerInfoUseCase

internal class ProfessionalStockServicesPresenter(
    private val contractId: String,
    private val view: ProfessionalStockServicesView,
    private val getDealerInfoUseCase: GetDealerInfoUseCase,
    private val main: p_2,
    private val tracker: StockTracker
) : DefaultLifecycleObserver {

    private val disposables = ed0.b_2()

    override fun onCreate(owner: LifecycleOwner) {
        // Loads the dealer info and renders each mapped state.
        disposables.b(
            qd0.q_2(
                getDealerInfoUseCase.execute(contractId),
                gd0.h_2<DealerInfo, AdDetailReducer> {
                    // Null or empty services map to Comments, the same value that is also passed
                    // to i below.
                    if (it.services.isNullOrEmpty()) {
                        AdDetailReducer.Comments
                    } else {
                        // Builds one NoComments entry per service, in list order, with the icon
                        // chosen from the service type.
                        AdDetailReducer.CommentsDefaultScheduler(
                            it.services.map { service ->
                                AdDetailReducer.NoComments(
                                    icon = serviceIconStockDrawableRes(service.type),
                                    title = service.name,
                                    description =
                                        service.description
                                )
                            }
                        )
                    }
                }
            )
                .i(AdDetailReducer.Comments)
                .n()
                .s(main)
                .u(AdDetailReducer.Loading)
                .v(view::render, ServicesErrorRethrower, a_2.c)
        )
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.d()
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    /**
     * Matching is exact and case-sensitive. "Garage" or an unlisted type falls back to the generic
     * extra icon, and new types keep that icon until they are added here. Icons do not always
     * share the type's name: "pickup" uses the costumer icon and "insurance" the calculator one.
     */
    private fun serviceIconStockDrawableRes(type: String): Int {
        return when (type) {
            "garage" -> R.drawable.uikit_ic_garage
            "pickup" -> R.drawable.uikit_ic_costumer
            "parking" -> R.drawable.uikit_ic_parking
            "certification" -> R.drawable.uikit_ic_certificate
            "insurance" -> R.drawable.uikit_ic_calculator
            "trial" -> R.drawable.uikit_ic_test
            "financing" -> R.drawable.uikit_ic_finance
            "replacement" -> R.drawable.uikit_ic_substitute
            "warranty-extension" -> R.drawable.uikit_ic_warranty
            "online-shopping" -> R.drawable.uikit_ic_buy
            "delivery" -> R.drawable.uikit_ic_delivering_car
            "renting" -> R.drawable.uikit_ic_renting
            "exhibition" -> R.drawable.uikit_ic_shop
            else -> R.drawable.uikit_ic_extra_otros
        }
    }

    /**
     * Rethrows the received Throwable unchanged.
     */
    private object ServicesErrorRethrower : gd0.e_2<Throwable> {
        override fun accept(it: Throwable) {
            throw it
        }
    }
}
