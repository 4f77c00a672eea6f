package app.reservation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.models.ApiCredentialsStore
import app.filter.state.Deferred
import app.reservation3.LegalTextFetcher
import app.tracking2.AnalyticsTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reservation.ReservationLegalState
import tracking.DetailEvent

/**
 * The legal step of a secure reservation: shows its conditions; accepting them reserves the ad and
 * leads to the page that takes the payment.
 */
class PaymentViewModel(
    private val reservationUseCase: ApiCredentialsStore,
    private val reservationTracker: AnalyticsTracker,
) : ViewModel(), DefaultLifecycleObserver {

    val mutableUiState = MutableStateFlow<ReservationLegalState>(ReservationLegalState.Loading)
    val uiState: StateFlow<ReservationLegalState> = mutableUiState

    private val navigationChannel = Channel<RejectReservationNavigation>()
    val navigation = navigationChannel.receiveAsFlow()

    /** Loads the conditions the user accepts before paying. */
    suspend fun observePaymentUrl() {
        mutableUiState.value = runCatching { withContext(Dispatchers.IO) { LegalTextFetcher.fetch() } }
            .fold({ ReservationLegalState.Loaded(it) }, { ReservationLegalState.Error })
    }

    /** The user accepted the conditions: the ad is reserved and its payment page opened. */
    fun acceptConditions(adId: String) {
        mutableUiState.value = ReservationLegalState.Loading
        reservationTracker.tracker.track(DetailEvent("Reservation Conditions Accepted", mapOf("ad_id" to adId)))
        viewModelScope.launch {
            val payment = when (val reservation = reservationUseCase.createReservation(adId)) {
                is Deferred.Success -> reservation.value.paymentUrl?.let { Deferred.Success(it) }
                    ?: reservationUseCase.startPayment(reservation.value.id)
                is Deferred.Failure -> reservation
            }
            when (payment) {
                is Deferred.Success -> navigationChannel.send(RejectReservationNavigation.NavigateToWebView(payment.value))
                is Deferred.Failure -> mutableUiState.value = ReservationLegalState.Error
            }
        }
    }
}
