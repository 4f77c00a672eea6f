package app.reservation3

import androidx.lifecycle.ViewModel
import app.actions2.ConversationNavigator
import app.detail.GetAdDetailUseCase
import app.domain.models.ApiCredentialsStore
import app.domain.models.UserSessionProvider
import app.tracking2.AnalyticsTracker
import model.AdDetail

class AdReservationViewModel(
    val adId: String,
    val refValue: String,
    val getAdDetailUseCase: GetAdDetailUseCase,
    val getLoggedUserUseCase: UserSessionProvider,
    val conversationNavigator: ConversationNavigator,
    val reservationUseCase: ApiCredentialsStore,
    val reservationTracker: AnalyticsTracker,
    val main: gr.n_2
) : ViewModel(), androidx.lifecycle.e_2 {
    val disposables = hr.b_2()

    fun navigateToConversation() {
        // Without a logged-in session, nothing is fetched and no conversation opens.
        getLoggedUserUseCase.getSession()?.let { loggedUser ->
            val consumer = object : jr.e_2<AdDetail> {
                override fun accept(value: AdDetail) {
                    // Opens the conversation with the session taken at call time and the fetched
                    // ad.
                    conversationNavigator.open(loggedUser, value)
                }
            }

            val disposable = getAdDetailUseCase(adId).g(main).j(
                consumer,
                ErrorConsumer
            )
            yr.a_2.a(disposable, disposables)
        }
    }

    /**
     * A single shared instance serves every call. A failed fetch opens nothing and leaves the user
     * where they are.
     */
    private object ErrorConsumer : jr.e_2<Throwable> {
        override fun accept(value: Throwable) {
            // Errors are ignored.
        }
    }
}
