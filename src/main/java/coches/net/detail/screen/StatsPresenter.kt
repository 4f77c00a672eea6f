/*
 * Loads one ad's detail when the lifecycle owner is created and feeds StatsView a series of
 * states. It sends Reset at once, then Stats built from the ad's charge info, or Empty when that
 * info is missing or the load fails. onCreate opens the only subscription and onDestroy disposes
 * it, so an instance serves a single create-to-destroy cycle.
 */
package coches.net.detail.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import model.AdDetail
import app.detail.GetAdDetailUseCase as AdDetailUseCase
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Scheduler

internal class StatsPresenter(
    private val adId: Int,
    private val view: StatsView,
    private val adDetailUseCase: AdDetailUseCase,
    private val mainScheduler: Scheduler
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        // cache() replays the single result to any later subscriber instead of calling the use
        // case again.
        val adDetail = adDetailUseCase.getAdDetail(adId.toString(), false).cache()
        // startWithItem sits after observeOn, so Reset reaches the view synchronously inside
        // onCreate, while the mapped state arrives later on mainScheduler.
        val disposable = adDetail.map(AdDetailMapper)
            .onErrorReturnItem(StatsState.Empty)
            .toObservable()
            .observeOn(mainScheduler)
            .startWithItem(StatsState.Reset)
            .subscribe(Consumer<StatsState> { view.showStats(it) }, ErrorConsumer, Functions.EMPTY_ACTION)
        disposables.add(disposable)
    }

    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) = disposables.dispose()
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}

    private object ErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            throw error
        }
    }

    /**
     * A null chargeInfo gives Empty, and a null field defaults to 0: minutes null and kwh 40 give
     * Stats(minutes = 0, kwh = 40).
     */
    private object AdDetailMapper : Function<AdDetail, StatsState> {
        override fun apply(adDetail: AdDetail): StatsState =
            adDetail.chargeInfo?.let {
                StatsState.Content.Stats(
                    minutes = it.minutes ?: 0,
                    kwh = it.kwh ?: 0
                )
            } ?: StatsState.Empty
    }
}
