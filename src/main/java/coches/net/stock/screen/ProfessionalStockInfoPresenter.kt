/*
 * Loads one contract's dealer info when the lifecycle owner is created and sets states on the
 * view. The view gets Loading first, then Loaded with the description, or Empty when the
 * description is blank or the load fails. onDestroy disposes the held subscription, so states stop
 * after destruction.
 */
package coches.net.stock.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions
import dealer.DealerInfo
import presentation.ProfessionalStockInfoView
import app.analytics.events.AdListTracker as StockTracker
import usecase.GetDealerInfoUseCase

internal class ProfessionalStockInfoPresenter(
    private val contractId: String,
    private val view: ProfessionalStockInfoView,
    private val getDealerInfoUseCase: GetDealerInfoUseCase,
    private val main: Scheduler,
    private val stockTracker: StockTracker
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    /**
     * Loading is emitted on the calling thread as soon as this subscribes, ahead of the result,
     * which observeOn then delivers on the main scheduler.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // Loads the dealer info and renders each mapped state.
        disposables.add(
            getDealerInfoUseCase.execute(contractId).map(InfoStateMapper)
                .onErrorReturnItem(InfoState.Empty)
                .toObservable()
                .observeOn(main)
                .startWithItem(InfoState.Loading)
                .subscribe(view::setState, InfoErrorRethrower, Functions.EMPTY_ACTION)
        )
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    private object InfoStateMapper : Function<DealerInfo, InfoState> {
        override fun apply(dealerInfo: DealerInfo): InfoState {
            // isBlank treats whitespace-only text as absent, so "  " gives Empty just as "" does.
            // Failed loads also end as Empty, so the view cannot tell the two cases apart.
            return if (dealerInfo.description.isBlank()) {
                InfoState.Empty
            } else {
                InfoState.Loaded(info = dealerInfo.description)
            }
        }
    }

    private object InfoErrorRethrower : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            // Errors that reach the subscriber are thrown again; load failures do not, as they
            // already became Empty.
            throw error
        }
    }
}
