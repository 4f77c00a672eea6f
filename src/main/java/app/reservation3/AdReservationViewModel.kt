/*
 * Looks up the logged-in session. When there is one, it loads the ad's detail through RxJava,
 * moves delivery to the main scheduler and hands the user and the detail to the conversation
 * navigator. Every subscription goes into one CompositeDisposable that is cleared when the
 * ViewModel is cleared, so a pending load cannot reach the navigator after that. refValue and
 * reservationUseCase are read by ExternalReferenceSender.
 */
package app.reservation3

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import app.actions2.ConversationNavigator
import app.detail.GetAdDetailUseCase
import app.domain.models.ApiCredentialsStore
import app.domain.models.UserSessionProvider
import app.tracking2.AnalyticsTracker
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.addTo
import model.AdDetail

class AdReservationViewModel(
    val adId: String,
    val refValue: String,
    val getAdDetailUseCase: GetAdDetailUseCase,
    val getLoggedUserUseCase: UserSessionProvider,
    val conversationNavigator: ConversationNavigator,
    val reservationUseCase: ApiCredentialsStore,
    val reservationTracker: AnalyticsTracker,
    val main: Scheduler
) : ViewModel(), DefaultLifecycleObserver {
    /**
     * Holds the subscriptions made by navigateToConversation. clear() disposes them but leaves the
     * container usable for later subscriptions.
     */
    val disposables = CompositeDisposable()

    fun navigateToConversation() {
        // A null session skips the load entirely, so the navigator is never called.
        getLoggedUserUseCase.getSession()?.let { loggedUser ->
            val consumer = object : Consumer<AdDetail> {
                override fun accept(value: AdDetail) {
                    conversationNavigator.startConversation(loggedUser, value)
                }
            }

            // observeOn(main) delivers both the detail and any error on the main scheduler, before
            // the navigator runs.
            val disposable = getAdDetailUseCase(adId).observeOn(main).subscribe(
                consumer,
                ErrorConsumer
            )
            disposable.addTo(disposables)
        }
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    private object ErrorConsumer : Consumer<Throwable> {
        override fun accept(value: Throwable) {
            // Errors are ignored.
        }
    }
}
