/*
 * Loads one contract's dealer info when the lifecycle owner is created and pushes states to the
 * view. The view gets Loading first, then Loaded with name, address and phone, or Failed if
 * loading or mapping throws. The subscription sits in a CompositeDisposable that onDestroy
 * disposes, so no state reaches the view after destruction.
 */
package coches.net.stock.presenters

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions
import dealer.DealerInfo
import navigation.Navigator as StockNavigator
import stockview.StockView
import usecase.GetDealerInfoUseCase

internal class StockPresenter(
    private val contractId: String,
    private val view: StockView,
    private val getDealerInfoUseCase: GetDealerInfoUseCase,
    private val navigator: StockNavigator,
    private val main: Scheduler
) : DefaultLifecycleObserver {

    /**
     * Once disposed in onDestroy, this container disposes anything added later at once, so a
     * subscription started by a second onCreate on the same instance is cancelled as soon as it is
     * added.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        // Loads the dealer info and renders each mapped state.
        disposables.add(
            getDealerInfoUseCase.execute(contractId).map(DealerInfoMapper)
                .onErrorReturnItem(StockState.Failed)
                .toObservable()
                .observeOn(main)
                .startWithItem(StockState.Loading)
                .subscribe(view::render, StockErrorRethrower, Functions.EMPTY_ACTION)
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

    private object DealerInfoMapper : Function<DealerInfo, StockState> {
        override fun apply(dealerInfo: DealerInfo): StockState {
            // Name, address and phone are passed through as they come, with no blank or null check
            // here.
            return StockState.Loaded(dealerInfo.name, dealerInfo.address, dealerInfo.phone)
        }
    }

    private object StockErrorRethrower : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            // Any error that reaches the subscriber is thrown again instead of ignored. Load
            // failures never arrive here because they were already turned into Failed.
            throw error
        }
    }
}
