package coches.net.stock.screen

import addetail.AdDetailArgs
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import dd0.p_2
import dealer.DealerInfo
import id0.a_2
import navigation.StockNavigator
import professionalview.ProfessionalStockShopsView
import tracking.StockTracker
import usecase.GetDealerInfoUseCase

internal class ProfessionalStockShopsPresenter(
    private val contractId: String,
    private val view: ProfessionalStockShopsView,
    private val shopFilter: AdDetailArgs?,
    private val getDealerInfoUseCase: GetDealerInfoUseCase,
    private val navigator: StockNavigator,
    private val main: p_2,
    private val tracker: StockTracker
) : DefaultLifecycleObserver {

    private val disposables = ed0.b_2()

    override fun onCreate(owner: LifecycleOwner) {
        // Loads the dealer info and renders each mapped state.
        disposables.b(
            qd0.q_2(getDealerInfoUseCase.execute(contractId), ShopsStateMapper)
                .i(ShopsState.Empty)
                .n()
                .s(main)
                .u(ShopsState.Loading)
                .v(view::render, ShopsErrorRethrower, a_2.c)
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

    private object ShopsStateMapper : gd0.h_2<DealerInfo, ShopsState> {
        override fun apply(dealerInfo: DealerInfo): ShopsState {
            // A null or empty shop list yields Empty. Otherwise there is one Shop per dealer shop,
            // in list order.
            return if (dealerInfo.shops.isNullOrEmpty()) {
                ShopsState.Empty
            } else {
                ShopsState.Loaded(
                    shops = dealerInfo.shops.map {
                        // The address joins street, postal code and city with single spaces. For
                        // example, "Main St 5", "28001" and "Madrid" give "Main St 5 28001
                        // Madrid", and an empty part leaves a doubled space. The whole contact
                        // object goes in as coordinates, and contractId takes each shop's own id,
                        // not the presenter's contractId.
                        ShopsState.Shop(
                            name = it.name,
                            phone = it.phone,
                            address = (it.contact.street + " " + it.contact.postalCode + " " + it.contact.city),
                            city = it.contact.city,
                            coordinates = it.contact,
                            contractId = it.id
                        )
                    }
                )
            }
        }
    }

    /**
     * Rethrows the received Throwable unchanged.
     */
    private object ShopsErrorRethrower : gd0.e_2<Throwable> {
        override fun accept(it: Throwable) {
            throw it
        }
    }
}
