/*
 * Passes a URI to the position use case and delivers its single result to the view on the main
 * scheduler. Every subscription is kept until the lifecycle owner is destroyed.
 */
package coches.net.recentSearchAndAlerts

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import recentsearch.RecentSearchAndAlertsView
import usecases.GetCurrentPositionUseCase
import usecases.SaveSearchesInteractor

class RecentSearchAndAlertsPresenter(
    private val positionUseCase: GetCurrentPositionUseCase,
    private val saveUseCase: SaveSearchesInteractor,
    private val main: Scheduler,
    private val view: RecentSearchAndAlertsView
) : DefaultLifecycleObserver {

    /**
     * Holds every subscription started by updatePositionFromUri. Disposing it in onDestroy stops a
     * pending result from reaching the view after that.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    fun updatePositionFromUri(uri: String) {
        Logger.instance.info("Uri received")

        val singlePosition = positionUseCase(uri)
        disposables += singlePosition
            .observeOn(main)
            .subscribeBy(
                onError = { view.updatePosition(0) },
                onSuccess = {
                    Logger.instance.info("Update position to $it")
                    view.updatePosition(it)
                }
            )
    }

    override fun onCreate(owner: LifecycleOwner) = Unit

    override fun onStart(owner: LifecycleOwner) = Unit

    override fun onResume(owner: LifecycleOwner) = Unit

    override fun onPause(owner: LifecycleOwner) = Unit

    override fun onStop(owner: LifecycleOwner) = Unit

    /**
     * The only lifecycle callback that does work, so subscriptions live until the owner is
     * destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }
}
