/*
 * Shows a Tramicar card for one ad and opens the Tramicar flow when ids arrive on adIdSubject.
 * onCreate loads the ad detail once and shares it between two subscriptions. One pushes Reset and
 * then Ready to TramicarCardView, or Empty if loading fails. The other forwards ids to the
 * navigator only after the detail has loaded. Both subscriptions live in one composite that
 * onDestroy disposes.
 */
package coches.net.detail.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import model.AdDetail
import navigation.Navigator
import app.detail.GetAdDetailUseCase as AdDetailUseCase
import timber.log.Timber
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction

internal class TramicarCardPresenter(
    private val adId: Int,
    private val view: TramicarCardView,
    private val adDetailUseCase: AdDetailUseCase,
    private val adDetailNavigator: Navigator,
    private val mainScheduler: Scheduler
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()
    val adIdSubject = PublishSubject.create<String>()

    override fun onCreate(owner: LifecycleOwner) {
        // cache() lets the card subscription and the navigation subscription share one use-case
        // call.
        val adDetail = adDetailUseCase.getAdDetail(adId.toString(), false).cache()

        val stateDisposable = adDetail.map(TramicarAdDetailMapper)
            .onErrorReturnItem(TramicarState.Empty)
            .toObservable()
            .observeOn(mainScheduler)
            .startWithItem(TramicarState.Reset)
            .subscribe(Consumer<TramicarState> { view.showTramicarCard(it) }, TramicarErrorConsumer, Functions.EMPTY_ACTION)
        disposables.add(stateDisposable)

        // withLatestFrom drops any id sent before the detail has emitted, and it forwards the id
        // from the subject rather than adId. If the detail load fails, that error ends this stream
        // and goes to the logging consumer, after which ids no longer navigate.
        val navigationDisposable = adIdSubject
            .withLatestFrom(adDetail.toObservable(), BiFunction<String, AdDetail, String> { id, _ -> id })
            .subscribe(Consumer<String> { adDetailNavigator.openTramicar(it) }, TramicarLogErrorConsumer, Functions.EMPTY_ACTION)
        disposables.add(navigationDisposable)
    }


    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) = disposables.dispose()
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}

    private object TramicarErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            throw error
        }
    }

    /**
     * Navigation errors are logged with Timber.e and not rethrown, unlike card errors.
     */
    private object TramicarLogErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            Timber.e(error)
        }
    }

    private object TramicarAdDetailMapper : Function<AdDetail, TramicarState> {
        /**
         * The detail's content is ignored, so any successful load yields Ready.
         */
        override fun apply(adDetail: AdDetail): TramicarState = TramicarState.Ready
    }
}
