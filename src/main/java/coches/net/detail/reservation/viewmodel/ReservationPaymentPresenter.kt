/*
 * Opens a conversation about an ad from the reservation payment step. startConversation reads the
 * current session and fetches the ad detail. It then hands the user and the ad to
 * ConversationNavigator on the main Scheduler. Subscriptions are added to a CompositeDisposable
 * that is cleared in onCleared, so an in-flight fetch is dropped when the view model is destroyed.
 */
package coches.net.detail.reservation.viewmodel

import app.detail.GetAdDetailUseCase as AdDetailUseCase

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel

import app.actions2.ConversationNavigator

import app.domain.models.UserSessionProvider as GetLoggedUserUseCase
import app.domain.models.ApiCredentialsStore as ReservationUseCase

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

import app.tracking2.AnalyticsTracker as ReservationTracker

class ReservationPaymentPresenter(
    private val adId: String,
    private val refValue: String,
    private val getAdDetailUseCase: AdDetailUseCase,
    private val getLoggedUserUseCase: GetLoggedUserUseCase,
    private val conversationNavigator: ConversationNavigator,
    private val reservationUseCase: ReservationUseCase,
    private val reservationTracker: ReservationTracker,
    private val main: Scheduler
) : ViewModel(), DefaultLifecycleObserver {
    fun startConversation() {
        // With no session, nothing is fetched and the call returns silently.
        getLoggedUserUseCase.getSession()?.let { user ->
            getAdDetailUseCase.getAdDetail(adId, false)
                .observeOn(main)
                .subscribe({ adDetail ->
                    conversationNavigator.startConversation(user, adDetail)
                }, {
                    // errors are ignored
                })
                .addTo(disposables)
        }
    }

    /**
     * Declared after startConversation but initialised during construction, so it exists before
     * any call can add to it.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // clear() disposes the current subscriptions but leaves the container usable, unlike
        // dispose().
        disposables.clear()
        super.onCleared()
    }
}
