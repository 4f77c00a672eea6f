/*
 * Lifecycle observer that, on create, asks a use case for the best-rated of the given images and
 * turns the answer into a NumericRange state that the UI renders. The same shared stream is
 * combined with UI actions, so each action is handled together with the latest picture state. Each
 * Selected or Recommended state also dispatches a modal-viewed analytics event. All subscriptions
 * live in one CompositeDisposable that is disposed on destroy.
 */
package valvalix

import ad.analytics.CalvoViaModalViewed
import ad.analytics.AdWarningType
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cognition.CognitionMonitoring
import cognition.OptionValue
import events.EventDispatcher
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.pictures.GetBestRatedPicturesUseCase
import timber.log.Timber

class ValvaLixPresenter(
    private val ui: SellerArgs,
    private val images: List<String>,
    private val getBestRatedPicturesUseCase: GetBestRatedPicturesUseCase,
    private val eventDispatcher: EventDispatcher,
    private val cognitionMonitoring: CognitionMonitoring,
    private val main: Scheduler
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val pictures = getBestRatedPicturesUseCase(images)
            .map { recommended: List<String> ->
                // The current hero picture is already the best rated one
                if (recommended.first() == images.first()) {
                    cognitionMonitoring.monitorSelectedItem(OptionValue(images.first(), images.first()))
                    NumericRange.Selected(images.first())
                } else {
                    // For example, recommended [b, a] with images [a, c] reports b and then a to
                    // monitoring, and emits Recommended([b, a]).
                    recommended.forEach {
                        cognitionMonitoring.monitorSelectedItem(OptionValue(it, it))
                    }
                    NumericRange.Recommended(recommended)
                }
            }
            .toObservable()
            .startWithItem(NumericRange.Empty)
            .publish()

        pictures
            .observeOn(main)
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = { ui.render(it) }
            )
            .addTo(disposables)

        // combineLatest pairs each action with the newest state. This chain has no observeOn, so
        // onAction runs on whichever thread emits.
        Observables.combineLatest(
            pictures.doOnNext {
                when (it) {
                    is NumericRange.Selected -> eventDispatcher.dispatch(CalvoViaModalViewed(
                        AdWarningType.HERO_PICTURE_CURRENT_SELECTION))
                    is NumericRange.Recommended -> eventDispatcher.dispatch(CalvoViaModalViewed(
                        AdWarningType.HERO_PICTURE_RECOMMENDATION))
                    else -> Unit
                }
            },
            ui.actions()
        )
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = { (picture, action) -> ui.onAction(picture, action) }
            )
            .addTo(disposables)

        // connect comes after both subscriptions so neither misses Empty. Adding its disposable
        // lets onDestroy stop the upstream too.
        disposables.add(pictures.connect())
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Disposing ends the render, action and upstream subscriptions together.
        disposables.dispose()
    }
}
