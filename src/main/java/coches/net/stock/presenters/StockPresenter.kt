package coches.net.stock.presenters

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import dd0.p_2
import dealer.DealerInfo
import id0.a_2
import navigation.StockNavigator
import stockview.StockView
import usecase.GetDealerInfoUseCase

internal class StockPresenter(
    private val contractId: String,
    private val view: StockView,
    private val getDealerInfoUseCase: GetDealerInfoUseCase,
    private val navigator: StockNavigator,
    private val main: p_2
) : DefaultLifecycleObserver {

    private val disposables = ed0.b_2()

    override fun onCreate(owner: LifecycleOwner) {
        // Loads the dealer info and renders each mapped state.
        disposables.b(
            qd0.q_2(getDealerInfoUseCase.execute(contractId), DealerInfoMapper)
                .i(StockState.Loading)
                .n()
                .s(main)
                .u(StockState.Failed)
                .v(view::render, StockErrorRethrower, a_2.c)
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
     * Maps every DealerInfo to Loaded, copying name, address and phone unchanged. There is no
     * empty case, so any dealer info that reaches here renders as loaded.
     */
    private object DealerInfoMapper : gd0.h_2<DealerInfo, StockState> {
        override fun apply(dealerInfo: DealerInfo): StockState {
            return StockState.Loaded(dealerInfo.name, dealerInfo.address, dealerInfo.phone)
        }
    }

    /**
     * Any Throwable handed to this is thrown straight back out of accept. Nothing here absorbs or
     * converts it.
     */
    private object StockErrorRethrower : gd0.e_2<Throwable> {
        override fun accept(it: Throwable) {
            throw it
        }
    }
}
