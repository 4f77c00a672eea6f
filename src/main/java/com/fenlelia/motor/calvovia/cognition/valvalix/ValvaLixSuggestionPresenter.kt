/*
 * Asks a use case for the best-rated pictures among the ad's images and suggests a hero picture.
 * If the top-rated picture matches the current first image, it reports `CurrentIsBest`; otherwise
 * it offers the ranked suggestions, after starting from `Loading`. The state stream is published
 * so that rendering and UI-event handling share one upstream run. It is connected only after both
 * subscribers are attached, and everything is disposed in `onDestroy`.
 */
package com.fenlelia.motor.calvovia.cognition.valvalix

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.pictures.GetBestRatedPicturesUseCase
import cognition.CognitionMonitoring
import cognition.CognitionPictureEvent
import events.EventDispatcher
import heropictureview.ValvaLixSuggestionView
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy

class ValvaLixSuggestionPresenter(
    private val ui: ValvaLixSuggestionView,
    private val images: List<String>,
    private val getBestRatedPicturesUseCase: GetBestRatedPicturesUseCase,
    private val eventDispatcher: EventDispatcher,
    private val cognitionMonitoring: CognitionMonitoring,
    private val main: Scheduler
) : DefaultLifecycleObserver {

    /**
     * The container is disposed, not cleared, and only in `onDestroy`, which fits the single setup
     * done in `onCreate`.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        val states = getBestRatedPicturesUseCase(images)
            .map<ValvaLixSuggestionState> { recommended ->
                if (recommended.firstOrNull() == images.firstOrNull()) {
                    // The current hero picture is already the best rated one
                    val picture = images.firstOrNull()
                    cognitionMonitoring.track(CognitionPictureEvent(picture, picture))
                    ValvaLixSuggestionState.CurrentIsBest(images.firstOrNull())
                } else {
                    // Each suggested picture is tracked, with the same picture passed as both
                    // arguments.
                    recommended.forEach { picture ->
                        cognitionMonitoring.track(CognitionPictureEvent(picture, picture))
                    }
                    ValvaLixSuggestionState.Suggestions(recommended)
                }
            }
            .toObservable()
            .startWithItem(ValvaLixSuggestionState.Loading)
            .publish()
        disposables += states
            .observeOn(main)
            .subscribeBy(
                onError = { error -> throw error },
                onNext = { state -> ui.render(state) }
            )
        // This pairs every UI event with the latest state. It emits only after both sources have
        // produced a value. It also dispatches one shown event per state, `Loading` included.
        // There is no `observeOn` here, so `onEvent` runs on whichever thread emitted last.
        disposables += Observables.combineLatest(
            states.doOnNext { state -> eventDispatcher.dispatch(ValvaLixSuggestionShownEvent(state)) },
            ui.events
        ).subscribeBy(
            onError = { error -> throw error },
            onNext = { (state, event) -> ui.onEvent(event, state) }
        )
        // Connecting last ensures both subscribers receive `Loading`. Keeping the connection lets
        // `onDestroy` stop the upstream request.
        disposables.add(states.connect())
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }
}
