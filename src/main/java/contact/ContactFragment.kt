package contact

import androidx.lifecycle.ViewModel
import app.tracking2.AnalyticsTracker
import dealer.DealerLocation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/** The contact screen of dealer [DealerContactViewModel.contractId]. */
interface ContactFragment {
    val viewModel: DealerContactViewModel
}

/** The dealer contact screen: its one-off events, and the tracking of what the user does there. */
class DealerContactViewModel(
    val contractId: String,
    val contactTracker: AnalyticsTracker,
) : ViewModel() {
    val eventChannel = Channel<DealerContactEvent>()
    val events = eventChannel.receiveAsFlow()
}

/** What the dealer contact screen is told once. */
sealed class DealerContactEvent {
    /** Show where the dealer is. */
    data class ShowLocation(val location: DealerLocation) : DealerContactEvent()
}
