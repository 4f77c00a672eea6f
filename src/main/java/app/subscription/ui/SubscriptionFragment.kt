package app.subscription.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.subscription.ScreenState
import app.subscription.SubscriptionEvent
import app.subscription.SubscriptionState
import app.tracking2.AnalyticsTracker
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The screen where the user turns the subscription on or off. */
class SubscriptionFragment : Fragment() {
    val viewModel: SubscriptionViewModel by viewModel()
}

class SubscriptionViewModel(val analytics: AnalyticsTracker) : ViewModel() {
    val state = MutableStateFlow(SubscriptionState())
    val events = Channel<SubscriptionEvent>()
    val eventsFlow = events.receiveAsFlow()

    /** Keeps the user's choice; the screen goes back to Idle once it is kept. */
    suspend fun updateSubscription(subscribe: Boolean) {
        state.update { it.copy(subscribed = subscribe, screenState = ScreenState.Idle) }
    }
}
