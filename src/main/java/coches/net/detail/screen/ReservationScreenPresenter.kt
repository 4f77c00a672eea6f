/*
 * A lifecycle observer that receives an ad id, a tracker, ad-detail and logged-user use cases, a
 * conversation navigator and a main-thread scheduler. Every callback has an empty body, so it
 * subscribes to nothing and reacts to no lifecycle event.
 */
package coches.net.detail.screen

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.tracking2.AnalyticsTracker as ReservationTracker
import app.detail.GetAdDetailUseCase as AdDetailUseCase
import app.user.usecase.GetLoggedUserUseCase
import app.actions2.ConversationNavigator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ReservationScreenPresenter(
    private val adId: String,
    private val reservationTracker: ReservationTracker,
    private val getAdDetailUseCase: AdDetailUseCase,
    private val getLoggedUserUseCase: GetLoggedUserUseCase,
    private val conversationNavigator: ConversationNavigator,
    private val main: Scheduler,
) : DefaultLifecycleObserver {
    /**
     * Meant to hold subscriptions for the presenter's lifetime; none of the callbacks here adds
     * anything to it.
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
    }
}
