package reservation

import app.domain.models.ApiCredentialsStore
import app.domain.models.Reservation
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import tracking.AnalyticsEvent
import tracking.Tracker

/**
 * The reservation dialog of an ad: the click is tracked, and with the user's session token the
 * reservation of [reservationId] is requested; the result is shown through [uiState].
 */
class ReservationDialogViewModel(
    val repository: ApiCredentialsStore,
    val reservationId: String,
    val tokenProvider: TokenProvider,
    val clickTracker: ClickTracker,
    val scheduler: Scheduler,
) {
    /** The session token, null when the user is not logged in. */
    fun interface TokenProvider {
        fun get(): String?
    }

    /** Tracks a click of [flow] on the item [itemId]. */
    class ClickTracker(private val tracker: Tracker) {
        fun trackClick(flow: String, itemId: String) = tracker.track(object : AnalyticsEvent {
            override val name = "Reservation Clicked"
            override val properties = mapOf("flow" to flow, "item_id" to itemId)
            override val version = 1
        })
    }

    sealed class UiState {
        data object Idle : UiState()
        data object MissingToken : UiState()
        data class Created(val reservation: Reservation) : UiState()
        data class Failed(val error: Throwable) : UiState()
    }

    val uiState = MutableStateFlow<UiState>(UiState.Idle)
    val disposables = CompositeDisposable()

    fun onReservationCreated(token: String, result: Reservation) {
        uiState.value = UiState.Created(result)
    }

    fun onReservationFailed(error: Throwable) {
        uiState.value = UiState.Failed(error)
    }
}
