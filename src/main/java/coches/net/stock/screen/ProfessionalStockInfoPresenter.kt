package coches.net.stock.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import dd0.p_2
import dealer.DealerInfo
import id0.a_2
import professionalview.ProfessionalStockInfoView
import tracking.StockTracker
import usecase.GetDealerInfoUseCase

internal class ProfessionalStockInfoPresenter(
    private val contractId: String,
    private val view: ProfessionalStockInfoView,
    private val getDealerInfoUseCase: GetDealerInfoUseCase,
    private val main: p_2,
    private val stockTracker: StockTracker
) : DefaultLifecycleObserver {

    private val disposables = ed0.b_2()

    override fun onCreate(owner: LifecycleOwner) {
        // Loads the dealer info and renders each mapped state.
        disposables.b(
            qd0.q_2(getDealerInfoUseCase.execute(contractId), InfoStateMapper)
                .i(InfoState.Empty)
                .n()
                .s(main)
                .u(InfoState.Loading)
                .v(view::render, InfoErrorRethrower, a_2.c)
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
     * A blank description is shown as Empty rather than as loaded text.
     */
    private object InfoStateMapper : gd0.h_2<DealerInfo, InfoState> {
        override fun apply(dealerInfo: DealerInfo): InfoState {
            // isBlank also counts whitespace-only text, so a description of "   " yields Empty,
            // the same as "".
            return if (dealerInfo.description.isBlank()) {
                InfoState.Empty
            } else {
                InfoState.Loaded(info = dealerInfo.description)
            }
        }
    }

    /**
     * Rethrows the received Throwable unchanged, without logging or wrapping it.
     */
    private object InfoErrorRethrower : gd0.e_2<Throwable> {
        override fun accept(it: Throwable) {
            throw it
        }
    }
}
