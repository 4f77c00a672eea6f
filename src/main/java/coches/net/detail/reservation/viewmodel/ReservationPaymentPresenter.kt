package coches.net.detail.reservation.viewmodel

import addetail.AdDetailUseCase

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel

import conversation.ConversationNavigator

import domain.GetLoggedUserUseCase
import domain.ReservationUseCase

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import tracking.ReservationTracker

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
    /**
     * Loads the ad and opens the conversation on the main scheduler.
     */
    fun startConversation() {
        // With no logged user, nothing is fetched and no navigation happens.
        getLoggedUserUseCase.execute()?.let { user ->
            getAdDetailUseCase.execute(adId, false)
                .observeOn(main)
                .subscribe({ adDetail ->
                    conversationNavigator.navigateToConversation(user, adDetail)
                }, {
                    // errors are ignored
                })
                .addTo(disposables)
        }
    }

    /**
     * Initialised with the instance, before any method can run, so declaring it after
     * startConversation is harmless.
     */
    private val disposables = CompositeDisposable()
}
