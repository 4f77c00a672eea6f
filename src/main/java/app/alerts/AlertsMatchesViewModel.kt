package app.alerts

import app.adlist.model.AdItem
import app.analytics.events.AdListTracker
import contact.ContactDelegate
import contact.ContactEvent
import contact.ConversationCreator
import favorites.interactors.AddFavoriteUseCase
import favorites.interactors.ChatMessageRepository
import tracking.RecentSearchAndAlertsEvent
import tracking.RecentSearchAndAlertsTracker
import notifications.Analytics2
import userdetail.ForceUpdateUserDetailInteractor
import matches.GetAlertMatchesListInteractor
import alertfilters.ApplyFiltersFromAlertUseCase
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.merge

class AlertsMatchesViewModel constructor(
    private val contactDelegate: ContactDelegate,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val removeFavoriteUseCase: ChatMessageRepository,
    val getAlertMatchesListInteractor: GetAlertMatchesListInteractor,
    val forceUpdateUserDetailInteractor: ForceUpdateUserDetailInteractor,
    private val applyFiltersFromAlertUseCase: ApplyFiltersFromAlertUseCase,
    private val savedSearchNotification: Analytics2,
    private val recentSearchAndAlertsTracker: RecentSearchAndAlertsTracker,
    private val adListTracker: AdListTracker
) : ViewModel(), DefaultLifecycleObserver, ConversationCreator by contactDelegate {

    /**
     * Last non-empty match list; getAlertFilters searches it.
     */
    var alertMatches: List<AdItem> = emptyList()

    val searchesState: MutableStateFlow<AlertMatchesUiState> =
        MutableStateFlow(AlertMatchesUiState.LoadingState)
    val contactState = contactDelegate.contactState
    /**
     * Read-only view of searchesState for observers.
     */
    val resultsState: StateFlow<AlertMatchesUiState> = searchesState
    /**
     * Default capacity is rendezvous, so a send suspends until the merged flow is collected.
     */
    private val sharedChannel = Channel<AlertsMatchesEvent>()

    /**
     * consumeAsFlow allows a single collection; collecting alertMatchesFlow a second time throws
     * IllegalStateException.
     */
    val alertMatchesFlow = merge(
        sharedChannel.consumeAsFlow(),
        AlertsMatchesFlow(contactDelegate.contactFlow)
    )

    init {
        // Ties the delegate's work to viewModelScope, so it is cancelled when the ViewModel is
        // cleared.
        contactDelegate.bindScope(viewModelScope)
    }

    fun getAlertFilters(alertId: String): List<String> {
        // Throws NumberFormatException for a non-numeric alertId and NoSuchElementException when
        // no item matches.
        return alertMatches.first { it.alertId == alertId.toInt() }.alertFilters
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Fires on every start of the owner, so returning to the screen counts as another view.
        recentSearchAndAlertsTracker.tracker.track(RecentSearchAndAlertsEvent.ALERT_MATCHES_VIEWED)

    }

    private class AlertsMatchesFlowCollector(
        private val collector: FlowCollector<AlertsMatchesEvent.Contact>
    ) : FlowCollector<ContactEvent> {

        override suspend fun emit(value: ContactEvent) {
            collector.emit(AlertsMatchesEvent.Contact(value))
        }
    }

    /**
     * Cold wrapper: each collection collects contactFlow again and wraps every ContactEvent as
     * AlertsMatchesEvent.Contact.
     */
    private class AlertsMatchesFlow(private val flow: Flow<ContactEvent>) :
        Flow<AlertsMatchesEvent.Contact> {

        override suspend fun collect(collector: FlowCollector<AlertsMatchesEvent.Contact>) {
            flow.collect(AlertsMatchesFlowCollector(collector))
        }
    }
}
