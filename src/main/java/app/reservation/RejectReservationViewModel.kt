/*
 * Holds the reject screen's state, which starts at Loading, and its navigation channel. The reject
 * and do-not-pay coroutine functions read the use case from here and write Error into uiState
 * directly.
 */
package app.reservation

import androidx.lifecycle.ViewModel
import app.domain.models.ApiCredentialsStore
import app.tracking2.AnalyticsTracker
import featureflags.MessagingConfig
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class RejectReservationViewModel(
    val reservationUseCase: ApiCredentialsStore,
    val reservationTracker: AnalyticsTracker,
    val reservationNewFLowCardFeatureFlag: MessagingConfig
) : ViewModel() {

    val uiState = MutableStateFlow<TitledDetailTarget>(TitledDetailTarget.Loading)
    val uiStateFlow = uiState

    /**
     * Read through eventFlow, each event goes to a single collector.
     */
    val eventChannel = Channel<RejectReservationNavigation>()
    val eventFlow = eventChannel.receiveAsFlow()
}
