/*
 * A ViewModel that also observes a lifecycle, built with a navigator, tracker, alert interactor,
 * ad-detail use case, banner view, logged-user agent and main-thread scheduler. Only onDestroy
 * does any work, disposing the composite; the other callbacks do nothing.
 */
package coches.net.detail.screen

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import tracking.Tracker
import alerts.CreateAlertInteractor
import app.domain.models.LoggedUserAgent
import detailscreen.SaveSearchBannerView
import navigation.Navigator
import app.detail.GetAdDetailUseCase as AdDetailUseCase
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

class SaveSearchBannerViewModel(
    private val navigator: Navigator,
    private val detailTracker: Tracker,
    private val createAlertInteractor: CreateAlertInteractor,
    private val getAdDetailUseCase: AdDetailUseCase,
    private val view: SaveSearchBannerView,
    private val loggedUserAgent: LoggedUserAgent,
    private val main: Scheduler,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Collects subscriptions so that onDestroy can release them together.
     */
    private val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Disposing is final: anything added to this CompositeDisposable afterwards is disposed
        // right away.
        disposables.dispose()
    }
}
